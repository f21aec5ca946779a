/*
 * Stores one composable lambda, created once with the object, that renders
 * OCHealthGoalCardFailedSmallPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedSmallPreviewlandscape1Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { OCHealthGoalCardFailedSmallPreview() }
}
