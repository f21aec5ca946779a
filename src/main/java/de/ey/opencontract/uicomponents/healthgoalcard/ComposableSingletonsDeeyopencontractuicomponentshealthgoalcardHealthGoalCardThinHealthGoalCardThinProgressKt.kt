/*
 * Holds one stored composable lambda whose only job is to call OCHealthGoalCardProgressThinPreview
 * when invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardThinHealthGoalCardThinProgressKt {
  val `lambda-1`: @Composable () -> Unit = @Composable() { OCHealthGoalCardProgressThinPreview() }
}
