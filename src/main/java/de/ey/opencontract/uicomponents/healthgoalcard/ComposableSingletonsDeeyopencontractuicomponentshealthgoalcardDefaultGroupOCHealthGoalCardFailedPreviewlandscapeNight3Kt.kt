/*
 * Stores a single composable lambda that calls OCHealthGoalCardFailedPreview and adds no
 * parameters or wrapping layout.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { OCHealthGoalCardFailedPreview() }
}
