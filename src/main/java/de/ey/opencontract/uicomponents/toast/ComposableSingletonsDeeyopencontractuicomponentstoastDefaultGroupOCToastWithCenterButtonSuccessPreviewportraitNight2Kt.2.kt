/*
 * Holds one shared, parameterless composable lambda that only calls
 * previewOCToastWithCenterButtonSuccess.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithCenterButtonSuccessPreviewportraitNight2Kt {
  /**
   * Set once when the object is first used, so every caller gets this same lambda.
   */
  public val lambda: @Composable() () -> Unit = {
    previewOCToastWithCenterButtonSuccess()
  }
}
