/*
 * Keeps one composable lambda, built once with the object, that does nothing but call
 * OCListCheckboxSelectedPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedPreviewlandscapeNight3Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxSelectedPreview()
  }
}
