/*
 * Wraps the default centre-button toast preview in one stored composable lambda.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithCenterButtonDefaultPreviewportraitNight2Kt {
  /**
   * Initialised once when the object loads, then shared by every reader.
   */
  public val content: @Composable() () -> Unit = @Composable {
    previewOCToastWithCenterButtonDefault()
  }
}
