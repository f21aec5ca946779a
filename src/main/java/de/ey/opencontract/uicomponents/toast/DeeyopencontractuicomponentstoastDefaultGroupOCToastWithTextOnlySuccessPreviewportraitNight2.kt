/*
 * Stores a composable lambda whose single call is previewOCToastWithTextOnlySuccess, with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlySuccessPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithTextOnlySuccess()
}
