/*
 * Holds one stored composable lambda that renders OCListCheckboxButtonListItemPreview with no
 * arguments, so callers share a single instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxButtonListItemPreviewportraitNight2Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxButtonListItemPreview()
  }
}
