/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonSuccess,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonSuccessPreviewlandscape1Kt {
  /**
   * Built once per object, so repeated reads of this property return the same lambda.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonSuccess()
  }
}
