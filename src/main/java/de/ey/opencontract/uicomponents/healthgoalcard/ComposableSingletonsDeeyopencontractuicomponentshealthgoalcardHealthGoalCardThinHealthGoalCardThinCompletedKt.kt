/*
 * Holds one stored composable lambda whose only job is to call
 * OCHealthGoalCardCompletedThinPreview when invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardThinHealthGoalCardThinCompletedKt {
  val `lambda-1`: @Composable () -> Unit = @Composable() { OCHealthGoalCardCompletedThinPreview() }
}
