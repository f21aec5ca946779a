/*
 * Holds one composable lambda that draws the toast preview with one button on the next line,
 * default variant.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineDefaultPreviewlandscape1Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithOneButtonInNextLineDefault()
  }
}
