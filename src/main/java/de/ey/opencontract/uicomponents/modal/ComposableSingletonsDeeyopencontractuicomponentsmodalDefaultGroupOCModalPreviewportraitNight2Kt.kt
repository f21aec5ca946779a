/*
 * Holds a single no-argument composable lambda whose body is a call to OCModalPreview.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * Follows the same pattern as the other holders: one read-only val, built on first access to the
 * object.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalPreviewportraitNight2Kt
    {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewPortraitNight_2Lambda`: @Composable () -> Unit = {
     OCModalPreview()
  }
}
