/*
 * Holds one composable lambda, on a singleton object, that calls PreviewDefaultBannerWithoutIcon
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithoutIconlandscapeNight3Kt
{
   // Being @Composable, this lambda can only be invoked from a composition.
   val defaultBannerWithoutIconLandscapeNight3Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultBannerWithoutIcon()
      }
}
