/*
 * Keeps one composable lambda, built once with the object, that renders
 * OCHealthGoalCardFailedPreviewOld with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentshealthgoalcardDefaultGroupOCHealthGoalCardFailedPreviewOldportraitNight2Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { OCHealthGoalCardFailedPreviewOld() }
}
