/*
 * Stores a composable lambda that only calls previewOCToastWithTextOnlySuccess, passing no
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlySuccessPreviewlandscape1: @Composable () -> Unit = {
    previewOCToastWithTextOnlySuccess()
}
