/*
 * Holds a composable lambda that delegates to previewOCToastWithIconAndTwoButtonInNextLineDefault,
 * setting no orientation or theme itself.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndTwoButtonInNextLineDefaultPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconAndTwoButtonInNextLineDefault()
}
