/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonError,
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonErrorPreviewportraitNight2Kt {
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonError()
  }
}
