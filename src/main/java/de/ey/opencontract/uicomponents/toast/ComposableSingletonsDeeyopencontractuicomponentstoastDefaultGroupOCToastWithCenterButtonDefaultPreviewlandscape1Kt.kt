/*
 * Holds one composable lambda that shows the default centre-button toast preview.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithCenterButtonDefaultPreviewlandscape1Kt {
  /**
   * Built once with the object, so each read returns the same lambda instance.
   */
  public val content: @Composable() () -> Unit = @Composable {
    previewOCToastWithCenterButtonDefault()
  }
}
