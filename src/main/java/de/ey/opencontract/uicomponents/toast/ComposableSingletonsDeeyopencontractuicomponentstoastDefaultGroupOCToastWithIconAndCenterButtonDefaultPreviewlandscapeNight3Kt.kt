/*
 * Holds one shared composable lambda that only calls previewOCToastWithIconAndCenterButtonDefault,
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithIconAndCenterButtonDefaultPreviewlandscapeNight3Kt {
  /**
   * Built once per object, so repeated reads of this property return the same lambda.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithIconAndCenterButtonDefault()
  }
}
