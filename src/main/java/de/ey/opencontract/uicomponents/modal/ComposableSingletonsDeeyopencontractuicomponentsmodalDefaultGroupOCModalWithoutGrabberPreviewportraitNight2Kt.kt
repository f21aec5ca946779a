/*
 * Holds one composable lambda with no parameters whose whole body is a call to
 * OCModalWithoutGrabberPreview.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * The object carries no state beyond this val, which is set once when the object initializes.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalWithoutGrabberPreviewportraitNight2Kt
    {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewWithoutGrabberPortraitNight_2Lambda`: @Composable () -> Unit = {
     OCModalWithoutGrabberPreview()
  }
}
