/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonSuccess,
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonSuccessPreviewlandscapeNight3Kt1 {
  /**
   * Although marked public, the lambda is reachable only inside this module because its object is
   * internal.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonSuccess()
  }
}
