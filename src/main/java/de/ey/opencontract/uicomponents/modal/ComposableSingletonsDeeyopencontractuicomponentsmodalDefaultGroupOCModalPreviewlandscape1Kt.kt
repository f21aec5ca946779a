/*
 * Holds one shared composable lambda that only calls OCModalPreview, with no arguments passed
 * through.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * The lambda is created once when the object initializes and is reused on each read.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalPreviewlandscape1Kt
    {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewLandscape_1Lambda`: @Composable () -> Unit = {
     OCModalPreview()
  }
}
