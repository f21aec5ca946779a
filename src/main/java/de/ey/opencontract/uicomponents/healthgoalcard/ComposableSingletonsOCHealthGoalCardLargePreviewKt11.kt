package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardLargePreviewKt11 {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    // BonusTransfer state; the empty onClick ignores clicks.
    healthGoalCard(
      configuration = sampleConfiguration(),
      cardState = BonusTransfer,
      onClick = {},
    )
  }
}
