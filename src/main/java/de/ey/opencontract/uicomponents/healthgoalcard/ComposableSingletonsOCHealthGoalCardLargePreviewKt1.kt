package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardLargePreviewKt1 {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    // The empty onClick means clicking this Inactive card changes nothing.
    healthGoalCard(
      configuration = sampleConfiguration(),
      cardState = Inactive,
      onClick = {},
    )
  }
}
