/*
 * Holds a composable lambda whose only work is calling previewOCToastWithTextOnlyError without
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlyErrorPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithTextOnlyError()
}
