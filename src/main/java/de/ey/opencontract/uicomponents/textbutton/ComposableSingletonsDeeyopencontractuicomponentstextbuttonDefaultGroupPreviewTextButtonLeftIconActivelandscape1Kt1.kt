/*
 * Holds one composable lambda, created once with the object, that renders
 * PreviewTextButtonLeftIconActive with no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonLeftIconActivelandscape1Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonLeftIconActive()
  }
}
