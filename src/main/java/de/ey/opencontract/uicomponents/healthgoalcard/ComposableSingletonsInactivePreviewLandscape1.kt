/*
 * Stores one composable lambda as a static JVM field that draws OCHealthGoalCardInactivePreview
 * when invoked.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInactivePreviewLandscape1 {
  @JvmField
  public val `lambda-1`: @Composable () -> Unit = @Composable {
    OCHealthGoalCardInactivePreview()
  }
}
