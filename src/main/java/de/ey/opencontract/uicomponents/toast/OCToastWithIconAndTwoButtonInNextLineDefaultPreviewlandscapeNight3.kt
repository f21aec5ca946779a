/*
 * Wraps previewOCToastWithIconAndTwoButtonInNextLineDefault in a composable lambda; no orientation
 * or theme is set here.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndTwoButtonInNextLineDefaultPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconAndTwoButtonInNextLineDefault()
}
