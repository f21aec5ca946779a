/*
 * Stores a composable lambda that calls OCHealthGoalCard2 with sampleConfiguration(), the
 * BonusCompleted state and a no-op click handler.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardLargePreviewKt12 {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCHealthGoalCard2(
      healthGoal = sampleConfiguration(),
      healthGoalCardState = BonusCompleted,
      onCardClick = {},
    )
  }
}
