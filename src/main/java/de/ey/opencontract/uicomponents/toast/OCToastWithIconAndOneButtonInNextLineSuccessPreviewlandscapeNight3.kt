/*
 * Wraps previewOCToastWithIconAndOneButtonInNextLineSuccess in a composable lambda; no orientation
 * or theme is set here.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndOneButtonInNextLineSuccessPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineSuccess()
}
