/*
 * Holds one composable lambda, created once, that invokes PreviewImageCardFeedMultiLine without
 * arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardFeedMultiLine {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardFeedMultiLine()
  }
}
