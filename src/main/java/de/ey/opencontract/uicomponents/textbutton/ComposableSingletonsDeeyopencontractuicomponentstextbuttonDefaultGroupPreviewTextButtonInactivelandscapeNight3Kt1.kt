/*
 * Stores one composable lambda, built once and shared by every reader, that simply renders
 * PreviewTextButtonInactive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactivelandscapeNight3Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonInactive()
  }
}
