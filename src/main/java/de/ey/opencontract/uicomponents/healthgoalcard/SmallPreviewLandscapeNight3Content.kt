package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Holds no content; edits belong in OCHealthGoalCardCompletedSmallPreview(), shared with
 * smallPreviewPortraitNight2Content.
 */
val smallPreviewLandscapeNight3Content: @Composable () -> Unit = {
    OCHealthGoalCardCompletedSmallPreview()
}
