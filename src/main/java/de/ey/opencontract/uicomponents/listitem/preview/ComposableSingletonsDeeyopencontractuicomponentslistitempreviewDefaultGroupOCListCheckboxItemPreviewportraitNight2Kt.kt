/*
 * Keeps one composable lambda in this object that just calls OCListCheckboxItemPreview, passing it
 * no parameters or state.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxItemPreviewportraitNight2Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxItemPreview()
  }
}
