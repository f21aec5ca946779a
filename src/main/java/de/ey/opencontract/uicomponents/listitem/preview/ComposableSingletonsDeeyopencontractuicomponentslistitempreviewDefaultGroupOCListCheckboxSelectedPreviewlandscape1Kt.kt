/*
 * Holds a single stored composable lambda that calls OCListCheckboxSelectedPreview with no
 * arguments, so callers reuse one instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedPreviewlandscape1Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxSelectedPreview()
  }
}
