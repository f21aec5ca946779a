/*
 * Stores one composable lambda, created once with the object, that renders
 * OCHealthGoalCardFailedThinPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedThinPreviewlandscape1Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { OCHealthGoalCardFailedThinPreview() }
}
