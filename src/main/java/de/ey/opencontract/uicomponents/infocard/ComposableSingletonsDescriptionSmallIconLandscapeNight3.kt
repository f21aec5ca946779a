/*
 * Keeps a single composable lambda, created once with the object, that calls
 * PreviewInfoCardDescriptionSmallIcon.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsDescriptionSmallIconLandscapeNight3 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardDescriptionSmallIcon()
  }
}
