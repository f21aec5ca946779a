/*
 * Provides a single composable lambda, created with the object, whose only content is a
 * PreviewTextButtonInactive call.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactiveportraitNight2Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonInactive()
  }
}
