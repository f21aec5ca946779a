/*
 * Exposes one reusable composable lambda whose only work is calling
 * PreviewInfoCardDescriptionSmallIcon without arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

object ComposableSingletonsDescriptionSmallIconPortraitNight2 {
  val instance: @Composable () -> Unit = {
    PreviewInfoCardDescriptionSmallIcon()
  }
}
