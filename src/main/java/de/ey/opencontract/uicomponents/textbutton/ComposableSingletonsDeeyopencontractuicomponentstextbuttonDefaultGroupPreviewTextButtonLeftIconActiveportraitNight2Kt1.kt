/*
 * Stores a single composable lambda, built once and reused on every read, that renders
 * PreviewTextButtonLeftIconActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonLeftIconActiveportraitNight2Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonLeftIconActive()
  }
}
