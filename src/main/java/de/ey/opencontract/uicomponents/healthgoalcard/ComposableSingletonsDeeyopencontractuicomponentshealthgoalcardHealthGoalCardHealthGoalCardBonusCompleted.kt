/*
 * Stores one reusable composable lambda whose only action is calling
 * OCHealthGoalCardBonusCompletedPreview with no arguments when invoked inside composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardBonusCompleted {
    val `lambda-4`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardBonusCompletedPreview()
    }
}
