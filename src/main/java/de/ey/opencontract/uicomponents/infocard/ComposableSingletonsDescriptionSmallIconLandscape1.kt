/*
 * Holds one shared composable lambda that, when invoked, calls PreviewInfoCardDescriptionSmallIcon
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsDescriptionSmallIconLandscape1 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardDescriptionSmallIcon()
  }
}
