/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonError,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonErrorPreviewlandscape1Kt {
  /**
   * Set once when the object is first used, so every caller gets this same lambda.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonError()
  }
}
