/*
 * Keeps one stored composable lambda that takes no arguments and only calls
 * OCListItemPreviewCaption.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionlandscapeNight3Kt {
  
  /**
   * Initialized once with the object, so every read returns the same lambda.
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaption()
  }
}
