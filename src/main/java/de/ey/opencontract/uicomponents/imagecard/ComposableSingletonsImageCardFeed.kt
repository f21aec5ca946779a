/*
 * Holds one composable lambda, created once, that invokes PreviewImageCardFeed without arguments.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable

object ComposableSingletonsImageCardFeed {
  @JvmField
  val composableLambda: @Composable () -> Unit = {
    PreviewImageCardFeed()
  }
}
