/*
 * Holds one shared composable lambda that, when invoked, calls PreviewInfoCardIconTop.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsIconTopLandscape1 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardIconTop()
  }
}
