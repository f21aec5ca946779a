package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Same body as smallPreviewLandscapeNight3Content; both follow OCHealthGoalCardCompletedSmallPreview() changes.
 */
val smallPreviewPortraitNight2Content: @Composable () -> Unit = {
    OCHealthGoalCardCompletedSmallPreview()
}
