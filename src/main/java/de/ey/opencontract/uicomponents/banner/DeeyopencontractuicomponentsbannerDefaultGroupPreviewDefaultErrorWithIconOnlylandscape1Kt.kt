/*
 * Holds one composable lambda, on a singleton object, that calls PreviewDefaultErrorWithIconOnly
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

object DeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultErrorWithIconOnlylandscape1Kt
{
   // The lambda adds no state or parameters of its own.
   val errorWithIconOnlyLandscape1Preview: @Composable () -> Unit =

      @Composable {

         PreviewDefaultErrorWithIconOnly()
      }
}
