package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Holds no content; edits belong in completedThinPreview(), shared by three entries.
 */
val thinPreviewLandscape1Content: @Composable () -> Unit = {
    completedThinPreview()
}
