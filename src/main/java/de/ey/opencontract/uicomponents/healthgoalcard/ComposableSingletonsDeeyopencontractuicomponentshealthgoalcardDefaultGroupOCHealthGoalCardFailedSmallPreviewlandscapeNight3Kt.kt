/*
 * Stores a single composable lambda that calls OCHealthGoalCardFailedSmallPreview and passes it
 * nothing.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedSmallPreviewlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { OCHealthGoalCardFailedSmallPreview() }
}
