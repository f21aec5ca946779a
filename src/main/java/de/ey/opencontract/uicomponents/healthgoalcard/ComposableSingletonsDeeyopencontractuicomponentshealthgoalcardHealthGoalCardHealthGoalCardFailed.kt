/*
 * Stores one composable lambda without parameters whose sole step is calling
 * OCHealthGoalCardFailedPreview during composition.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardFailed {
    val `lambda-4`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardFailedPreview()
    }
}
