/*
 * Stores a composable lambda whose single step calls previewOCToastWithTextOnlyDefault without
 * arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val DefaultGroupOCToastWithTextOnlyDefaultPreviewportraitNight2: @Composable () -> Unit = {
    previewOCToastWithTextOnlyDefault()
}
