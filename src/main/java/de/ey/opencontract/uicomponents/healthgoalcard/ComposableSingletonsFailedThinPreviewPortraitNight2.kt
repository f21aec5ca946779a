package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsFailedThinPreviewPortraitNight2 {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardFailedThinPreview()
  }
}
