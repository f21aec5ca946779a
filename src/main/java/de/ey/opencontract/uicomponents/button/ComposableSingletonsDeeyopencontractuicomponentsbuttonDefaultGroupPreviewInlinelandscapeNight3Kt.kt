/*
 * Keeps a composable lambda value that runs previewInline when composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val inlineLandscapeNightPreview: @Composable () -> Unit = @Composable {
    previewInline()
}
