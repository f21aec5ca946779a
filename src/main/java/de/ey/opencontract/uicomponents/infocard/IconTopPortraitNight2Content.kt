/*
 * Module-internal object exposing one reusable composable lambda that calls
 * PreviewInfoCardIconTop.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object IconTopPortraitNight2Content {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardIconTop()
  }
}
