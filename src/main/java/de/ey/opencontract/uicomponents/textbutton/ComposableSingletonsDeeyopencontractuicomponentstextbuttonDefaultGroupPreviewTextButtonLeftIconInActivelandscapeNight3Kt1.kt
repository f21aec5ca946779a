/*
 * Keeps a single shared composable lambda whose only content is a call to
 * PreviewTextButtonLeftIconInActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonLeftIconInActivelandscapeNight3Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonLeftIconInActive()
  }
}
