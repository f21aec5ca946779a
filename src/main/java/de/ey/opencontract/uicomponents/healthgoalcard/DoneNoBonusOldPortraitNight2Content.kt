package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Third "Old" entry on OCHealthGoalCardDoneNoBonusPreviewOld(); keep the three in step.
 */
val doneNoBonusOldPortraitNight2Content: @Composable () -> Unit = {
    OCHealthGoalCardDoneNoBonusPreviewOld()
}
