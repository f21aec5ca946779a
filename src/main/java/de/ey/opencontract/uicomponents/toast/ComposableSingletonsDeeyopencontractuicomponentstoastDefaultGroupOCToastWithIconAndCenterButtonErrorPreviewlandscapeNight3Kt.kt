/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonError,
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonErrorPreviewlandscapeNight3Kt {
  /**
   * The lambda adds no state, so what it draws comes from that call alone.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonError()
  }
}
