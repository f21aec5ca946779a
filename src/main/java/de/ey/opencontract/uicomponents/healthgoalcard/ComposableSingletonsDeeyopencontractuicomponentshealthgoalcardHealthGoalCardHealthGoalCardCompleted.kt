/*
 * Holds one composable lambda value whose body only invokes OCHealthGoalCardCompletedPreview,
 * shared through this object's single property.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardCompleted {
    val `lambda-5`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardCompletedPreview()
    }
}
