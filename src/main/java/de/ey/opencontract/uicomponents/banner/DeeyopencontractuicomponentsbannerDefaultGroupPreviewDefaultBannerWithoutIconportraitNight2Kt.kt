/*
 * Holds one composable lambda, on a singleton object, that calls PreviewDefaultBannerWithoutIcon
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithoutIconportraitNight2Kt
{
   // The lambda adds no state or parameters of its own.
   val defaultBannerWithoutIconPortraitNight2Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultBannerWithoutIcon()
      }
}
