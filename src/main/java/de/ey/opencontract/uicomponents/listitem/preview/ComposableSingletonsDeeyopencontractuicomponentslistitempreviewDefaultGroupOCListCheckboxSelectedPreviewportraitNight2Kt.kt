/*
 * Holds one composable lambda in this object that calls OCListCheckboxSelectedPreview, passing it
 * no parameters or state.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedPreviewportraitNight2Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxSelectedPreview()
  }
}
