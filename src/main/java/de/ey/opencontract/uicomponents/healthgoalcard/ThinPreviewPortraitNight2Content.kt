package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Third entry delegating to OCHealthGoalCardCompletedThinPreview(); keep the three in step.
 */
val thinPreviewPortraitNight2Content: @Composable () -> Unit = {
    OCHealthGoalCardCompletedThinPreview()
}
