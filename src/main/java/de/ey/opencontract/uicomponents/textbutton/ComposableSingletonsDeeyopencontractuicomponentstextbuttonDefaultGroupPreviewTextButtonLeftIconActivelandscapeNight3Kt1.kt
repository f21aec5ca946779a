/*
 * Keeps one shared composable lambda whose only step is calling PreviewTextButtonLeftIconActive
 * without any arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonLeftIconActivelandscapeNight3Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonLeftIconActive()
  }
}
