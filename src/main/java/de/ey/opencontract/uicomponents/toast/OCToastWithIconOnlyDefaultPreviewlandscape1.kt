/*
 * Stores a composable lambda that only calls previewOCToastWithIconOnlyDefault, passing no
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconOnlyDefaultPreviewlandscape1: @Composable () -> Unit = {
    previewOCToastWithIconOnlyDefault()
}
