/*
 * Keeps a single composable lambda, created once with the object, whose only step is calling
 * OCListCheckboxItemPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxItemPreviewlandscapeNight3Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxItemPreview()
  }
}
