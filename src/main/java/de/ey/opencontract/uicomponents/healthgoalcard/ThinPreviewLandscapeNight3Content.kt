package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Same body as thinPreviewLandscape1Content; changing OCHealthGoalCardCompletedThinPreview() affects both.
 */
val thinPreviewLandscapeNight3Content: @Composable () -> Unit = {
    OCHealthGoalCardCompletedThinPreview()
}
