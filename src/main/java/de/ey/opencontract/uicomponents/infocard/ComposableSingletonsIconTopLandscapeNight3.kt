/*
 * Keeps a single composable lambda, created once with the object, calling PreviewInfoCardIconTop.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsIconTopLandscapeNight3 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardIconTop()
  }
}
