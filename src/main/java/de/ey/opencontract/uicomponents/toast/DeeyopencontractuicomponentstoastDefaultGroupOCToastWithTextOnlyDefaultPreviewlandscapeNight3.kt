/*
 * Holds a composable lambda that only calls previewOCToastWithTextOnlyDefault, passing no
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlyDefaultPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithTextOnlyDefault()
}
