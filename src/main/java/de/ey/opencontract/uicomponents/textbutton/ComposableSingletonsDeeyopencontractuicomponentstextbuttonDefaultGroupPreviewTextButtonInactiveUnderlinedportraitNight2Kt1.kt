/*
 * Holds one composable lambda, created once with the object, that renders
 * PreviewTextButtonInactiveUnderlined with no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveUnderlinedportraitNight2Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonInactiveUnderlined()
  }
}
