/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonDefault,
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonDefaultPreviewportraitNight2Kt {
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonDefault()
  }
}
