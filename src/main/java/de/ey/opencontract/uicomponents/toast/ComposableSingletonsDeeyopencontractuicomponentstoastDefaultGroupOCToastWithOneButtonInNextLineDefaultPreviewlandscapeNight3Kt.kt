/*
 * Provides a single shared composable lambda that renders the one-button-in-next-line default
 * toast preview through previewOCToastWithOneButtonInNextLineDefault.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

public  object ComposableSingletonsDeeyopencontractuicomponentstoastDefaultGroupOCToastWithOneButtonInNextLineDefaultPreviewlandscapeNight3Kt {
  val previewContent: @Composable () -> Unit = {
    previewOCToastWithOneButtonInNextLineDefault()
  }
}
