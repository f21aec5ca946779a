/*
 * Stores a composable lambda whose whole body calls previewInline when invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val inlineLandscapePreview: @Composable () -> Unit = @Composable {
    previewInline()
}
