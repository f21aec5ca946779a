/*
 * Holds a separate composable lambda that, like the landscape1 object's, only calls
 * OCModalPreviewWithLongDescription.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * Its lambda takes no arguments, returns Unit, and is built once, on first access to the object.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalPreviewWithLongDescriptionlandscapeNight3Kt {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewWithLongDescriptionLandscapeNight_3Lambda`: @Composable () -> Unit = {
     OCModalPreviewWithLongDescription()
  }
}
