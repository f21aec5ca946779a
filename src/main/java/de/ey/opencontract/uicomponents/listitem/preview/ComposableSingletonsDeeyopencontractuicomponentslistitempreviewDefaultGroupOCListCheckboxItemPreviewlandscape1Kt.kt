/*
 * Holds one stored composable lambda that calls OCListCheckboxItemPreview with no arguments, so
 * callers reuse one instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxItemPreviewlandscape1Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxItemPreview()
  }
}
