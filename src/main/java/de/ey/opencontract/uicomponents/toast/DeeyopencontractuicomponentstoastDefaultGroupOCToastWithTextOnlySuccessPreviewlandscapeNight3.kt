/*
 * Holds a composable lambda that delegates wholly to previewOCToastWithTextOnlySuccess without
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlySuccessPreviewlandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithTextOnlySuccess()
}
