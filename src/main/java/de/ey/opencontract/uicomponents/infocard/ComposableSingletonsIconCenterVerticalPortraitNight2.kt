/*
 * Exposes one reusable composable lambda whose only work is calling
 * PreviewInfoCardIconCenterVertical without arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsIconCenterVerticalPortraitNight2 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardIconCenterVertical()
  }
}
