/*
 * Holds one composable lambda, on a singleton object, that calls PreviewDefaultErrorWithIconOnly
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconOnlylandscapeNight3Kt
{
   // Being @Composable, this lambda can only be invoked from a composition.
   val errorWithIconOnlyLandscapeNight3Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconOnly()
      }
}
