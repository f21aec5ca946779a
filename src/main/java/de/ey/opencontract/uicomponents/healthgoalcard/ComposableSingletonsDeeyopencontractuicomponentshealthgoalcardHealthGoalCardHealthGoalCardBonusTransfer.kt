/*
 * Exposes one composable lambda, held as an object property, that draws
 * OCHealthGoalCardBonusTransferPreview and passes it no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardHealthGoalCardBonusTransfer {
    val `lambda-4`: @Composable () -> Unit = @Composable {
        OCHealthGoalCardBonusTransferPreview()
    }
}
