/*
 * Stores a composable lambda that only calls previewOCToastWithIconAndOneButtonInNextLineSuccess,
 * passing no arguments or settings.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndOneButtonInNextLineSuccessPreviewlandscape1: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineSuccess()
}
