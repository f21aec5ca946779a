/*
 * Holds a composable lambda that delegates to previewOCToastWithIconAndOneButtonInNextLineSuccess,
 * setting no orientation or theme itself.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndOneButtonInNextLineSuccessPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineSuccess()
}
