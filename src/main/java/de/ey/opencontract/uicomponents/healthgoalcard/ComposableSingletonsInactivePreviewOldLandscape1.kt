/*
 * Holds one composable lambda, published as a static JVM field, that renders
 * OCHealthGoalCardInactivePreviewOld.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInactivePreviewOldLandscape1 {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardInactivePreviewOld()
  }
}
