/*
 * Keeps a single stored composable lambda that calls OCListCheckboxSelectedTopPreview with no
 * arguments, so callers reuse one instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxSelectedTopPreviewlandscape1Kt {
  val `lambda-1`: @Composable () -> Unit = @Composable() {
    OCListCheckboxSelectedTopPreview()
  }
}
