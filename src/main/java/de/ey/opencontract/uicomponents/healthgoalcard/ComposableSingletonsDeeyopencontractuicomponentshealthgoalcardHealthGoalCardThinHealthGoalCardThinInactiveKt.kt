/*
 * Holds one stored composable lambda whose only job is to call OCHealthGoalCardInactiveThinPreview
 * when invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardHealthGoalCardThinHealthGoalCardThinInactiveKt {
  val `lambda-1`: @Composable () -> Unit = @Composable() { OCHealthGoalCardInactiveThinPreview() }
}
