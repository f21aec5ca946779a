package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Same body as doneNoBonusOldLandscape1Content; both follow OCHealthGoalCardDoneNoBonusPreviewOld() changes.
 */
val doneNoBonusOldLandscapeNight3Content: @Composable () -> Unit = {
    OCHealthGoalCardDoneNoBonusPreviewOld()
}
