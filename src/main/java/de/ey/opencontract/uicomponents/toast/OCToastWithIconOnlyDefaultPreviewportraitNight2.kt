/*
 * Holds a composable lambda delegating to previewOCToastWithIconOnlyDefault, setting no
 * orientation or theme.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconOnlyDefaultPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconOnlyDefault()
}
