/*
 * Keeps one parameterless composable lambda as a property of a singleton object.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardLargePreviewKt13 {
  // Empty composable content
  val `lambda-1`: @Composable () -> Unit = @Composable() {}
}
