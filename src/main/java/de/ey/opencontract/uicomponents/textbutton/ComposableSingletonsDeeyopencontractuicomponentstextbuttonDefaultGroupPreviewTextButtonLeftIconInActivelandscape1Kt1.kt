/*
 * Holds one composable lambda, created once with the object, that renders
 * PreviewTextButtonLeftIconInActive with no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonLeftIconInActivelandscape1Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonLeftIconInActive()
  }
}
