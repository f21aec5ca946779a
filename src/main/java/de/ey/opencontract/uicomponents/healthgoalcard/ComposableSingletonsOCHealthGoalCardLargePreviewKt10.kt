/*
 * Stores a composable lambda calling OCHealthGoalCard2 with sampleConfiguration(), the Failed
 * state and a no-op click handler.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardLargePreviewKt10 {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCHealthGoalCard2(
      healthGoal = sampleConfiguration(),
      healthGoalCardState = Failed,
      onCardClick = {},
    )
  }
}
