/*
 * Keeps a single reusable composable lambda whose only step is calling PreviewTextButtonInactive
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstextbuttonDefaultGroupPreviewTextButtonInactivelandscape1Kt1 {

  val lambda1: @Composable () -> Unit = {
    PreviewTextButtonInactive()
  }
}
