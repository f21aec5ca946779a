package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Two no-op slots, each created once when the object is first accessed.
 */
object ComposableSingletonsOCHealthGoalCardKt {
  // Empty composable content
  val `lambda-1`: @Composable () -> Unit = @Composable() {}

  // Empty composable content
  val `lambda-2`: @Composable () -> Unit = @Composable() {}
}
