/*
 * Keeps a single composable lambda, created once with the object, that calls
 * PreviewInfoCardIconCenterVertical.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsIconCenterVerticalLandscapeNight3 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardIconCenterVertical()
  }
}
