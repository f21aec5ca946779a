/*
 * Holds one composable lambda that calls PreviewImageCardGoalsMultiLine, whose name lacks this
 * object's OverView part.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardGoalsOverViewMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardGoalsMultiLine()
  }
}
