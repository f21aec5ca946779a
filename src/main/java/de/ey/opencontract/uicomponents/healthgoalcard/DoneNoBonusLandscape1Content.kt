package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Calls OCHealthGoalCardDoneNoBonusPreview(), unlike the "Old" entries that use OCHealthGoalCardDoneNoBonusPreview().
 */
val doneNoBonusLandscape1Content: @Composable () -> Unit = {
    OCHealthGoalCardDoneNoBonusPreview()
}
