/*
 * Holds one composable lambda, exposed as a plain static JVM field, that renders
 * OCHealthGoalCardFailedThinPreview.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsFailedThinPreviewLandscapeNight3 {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardFailedThinPreview()
  }
}
