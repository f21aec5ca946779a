/*
 * Holds a single composable lambda, created once, that calls PreviewImageCardCourseQueoMultiLine
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardCourseQueoMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardCourseQueoMultiLine()
  }
}
