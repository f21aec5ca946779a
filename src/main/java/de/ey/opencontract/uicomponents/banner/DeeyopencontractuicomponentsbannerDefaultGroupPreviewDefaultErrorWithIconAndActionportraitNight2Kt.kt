/*
 * Holds one composable lambda, on a singleton object, that calls
 * PreviewDefaultErrorWithIconAndAction with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconAndActionportraitNight2Kt
{
   // Being @Composable, this lambda can only be invoked from a composition.
   val errorWithIconAndActionPortraitNight2Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconAndAction()
      }
}
