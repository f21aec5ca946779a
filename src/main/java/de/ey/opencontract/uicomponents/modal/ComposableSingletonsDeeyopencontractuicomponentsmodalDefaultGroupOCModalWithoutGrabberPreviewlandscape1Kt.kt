/*
 * Holds one shared composable lambda that only calls OCModalWithoutGrabberPreview, taking and
 * returning nothing.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * The lambda is built once when the object is first used, and later reads reuse that instance.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalWithoutGrabberPreviewlandscape1Kt
    {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewWithoutGrabberLandscape_1Lambda`: @Composable () -> Unit = {
     OCModalWithoutGrabberPreview()
  }
}
