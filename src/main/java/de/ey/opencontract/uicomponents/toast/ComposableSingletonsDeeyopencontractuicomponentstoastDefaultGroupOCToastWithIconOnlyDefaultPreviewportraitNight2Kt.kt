/*
 * Holds one shared composable lambda that draws the icon-only default toast preview by calling
 * previewOCToastWithIconOnlyDefault.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconOnlyDefaultPreviewportraitNight2Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithIconOnlyDefault()
  }
}
