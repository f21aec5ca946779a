/*
 * Holds one composable lambda, on a singleton object, that calls
 * PreviewDefaultErrorWithoutIconAndAction with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithoutIconAndActionlandscape1Kt
{
   // Being @Composable, this lambda can only be invoked from a composition.
   val instance: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithoutIconAndAction()
      }
}
