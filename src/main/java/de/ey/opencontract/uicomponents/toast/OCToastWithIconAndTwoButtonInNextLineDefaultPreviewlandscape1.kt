/*
 * Stores a composable lambda that only calls previewOCToastWithIconAndTwoButtonInNextLineDefault,
 * passing no arguments or settings.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val OCToastWithIconAndTwoButtonInNextLineDefaultPreviewlandscape1: @Composable () -> Unit = {
    previewOCToastWithIconAndTwoButtonInNextLineDefault()
}
