package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsInactivePreviewOldPortraitNight2 {
  /**
   * Created once when the object initialises; every reader gets the same lambda.
   */
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardInactivePreviewOld()
  }
}
