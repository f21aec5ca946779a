/*
 * Keeps one stored composable lambda that takes no arguments and only calls
 * OCListItemPreviewCaptionTrailIcon.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionTrailIconportraitNight2Kt {
  
  /**
   * Initialized once with the object, so every read returns the same lambda.
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaptionTrailIcon()
  }
}
