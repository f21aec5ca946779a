/*
 * Holds one composable lambda, on a singleton object, that calls
 * PreviewDefaultErrorWithIconAndAction with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconAndActionlandscapeNight3Kt
{
   // The lambda adds no state or parameters of its own.
   val errorWithIconAndActionLandscapeNight3Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconAndAction()
      }
}
