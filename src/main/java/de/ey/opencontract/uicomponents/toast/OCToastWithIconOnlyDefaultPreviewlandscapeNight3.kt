/*
 * Wraps previewOCToastWithIconOnlyDefault in a composable lambda; no orientation or theme is set.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconOnlyDefaultPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconOnlyDefault()
}
