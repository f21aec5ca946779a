/*
 * Holds one composable lambda, on a singleton object, that calls PreviewDefaultErrorWithIconOnly
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconOnlyportraitNight2Kt
{
   // The lambda adds no state or parameters of its own.
   val errorWithIconOnlyPortraitNight2Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconOnly()
      }
}
