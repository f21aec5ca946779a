package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

@Suppress("ktlint")
internal object ComposableSingletonsInactivePreviewLandscapeNight3 {
  /**
   * One shared instance; nothing is captured, so nothing varies between calls.
   */
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardInactivePreview()
  }
}
