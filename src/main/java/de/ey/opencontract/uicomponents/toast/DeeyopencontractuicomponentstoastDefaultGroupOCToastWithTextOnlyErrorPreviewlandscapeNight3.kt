/*
 * Stores a composable lambda that just invokes previewOCToastWithTextOnlyError with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlyErrorPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithTextOnlyError()
}
