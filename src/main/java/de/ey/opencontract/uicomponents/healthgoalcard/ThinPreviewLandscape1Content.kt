package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Holds no content; edits belong in OCHealthGoalCardCompletedThinPreview(), shared by three entries.
 */
val thinPreviewLandscape1Content: @Composable () -> Unit = {
    OCHealthGoalCardCompletedThinPreview()
}
