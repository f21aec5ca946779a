/*
 * Holds a composable lambda that delegates entirely to previewOCToastWithTextOnlyError, passing
 * nothing.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlyErrorPreviewlandscape1: @Composable () -> Unit = {
    previewOCToastWithTextOnlyError()
}
