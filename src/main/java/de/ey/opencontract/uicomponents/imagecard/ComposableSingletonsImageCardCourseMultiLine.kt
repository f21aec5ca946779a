/*
 * Holds a single composable lambda, created once, that calls PreviewImageCardCourseNormalMultiLine
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardCourseMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardCourseNormalMultiLine()
  }
}
