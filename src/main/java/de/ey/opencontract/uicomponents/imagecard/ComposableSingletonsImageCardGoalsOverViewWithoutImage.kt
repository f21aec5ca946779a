/*
 * Holds one composable lambda that calls PreviewImageCardGoalsWithoutImage, whose name lacks this
 * object's OverView part.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardGoalsOverViewWithoutImage {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardGoalsWithoutImage()
  }
}
