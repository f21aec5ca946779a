/*
 * Holds one composable lambda, on a singleton object, that calls
 * PreviewDefaultErrorWithIconAndAction with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconAndActionlandscape1Kt
{
   // Being @Composable, this lambda can only be invoked from a composition.
   val errorWithIconAndActionLandscape1Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconAndAction()
      }
}
