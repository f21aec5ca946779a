/*
 * Holds one stored composable lambda whose only job is to call OCHealthGoalCardFailedThinPreview
 * when invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardThinHealthGoalCardThinFailedKt {
  val `lambda-1`: @Composable () -> Unit = @Composable() { OCHealthGoalCardFailedThinPreview() }
}
