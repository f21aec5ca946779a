/*
 * Keeps a single reusable composable that renders the error centre-button toast preview.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithCenterButtonErrorPreviewlandscapeNight3Kt {
  /**
   * Takes no parameters and only calls the preview function.
   */
  public val content: @Composable() () -> Unit = @Composable {
    previewOCToastWithCenterButtonError()
  }
}
