/*
 * Holds one composable lambda that calls PreviewImageCardCourseMultiLine, not a function carrying
 * this object's own name.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardCourseyubleMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardCourseMultiLine()
  }
}
