package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Holds no content; edits belong in OCHealthGoalCardDoneNoBonusPreviewOld(), shared by three "Old" entries.
 */
val doneNoBonusOldLandscape1Content: @Composable () -> Unit = {
    OCHealthGoalCardDoneNoBonusPreviewOld()
}
