/*
 * Keeps two composable lambda properties on a singleton object; they are separate instances with
 * identical bodies.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCHealthGoalCardConfiguration2Kt {
  // Empty composable content
  val `lambda-1`: @Composable () -> Unit = @Composable() {}

  // Empty composable content
  val `lambda-2`: @Composable () -> Unit = @Composable() {}
}
