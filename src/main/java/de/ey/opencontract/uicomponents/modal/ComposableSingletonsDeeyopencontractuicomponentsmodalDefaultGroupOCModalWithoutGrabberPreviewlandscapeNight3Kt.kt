/*
 * Keeps a separate lambda that, like the landscape1 holder, calls OCModalWithoutGrabberPreview and
 * nothing else.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * Its single val is read-only, so the stored lambda never changes.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalWithoutGrabberPreviewlandscapeNight3Kt
    {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewWithoutGrabberLandscapeNight_3Lambda`: @Composable () -> Unit = {
     OCModalWithoutGrabberPreview()
  }
}
