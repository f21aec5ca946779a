/*
 * Keeps a single composable lambda that takes no input and calls
 * OCHealthGoalCardDoneNoBonusPreview, reused by anything that reads it.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardDoneNoBonus {
    val `lambda-5`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardDoneNoBonusPreview()
    }
}
