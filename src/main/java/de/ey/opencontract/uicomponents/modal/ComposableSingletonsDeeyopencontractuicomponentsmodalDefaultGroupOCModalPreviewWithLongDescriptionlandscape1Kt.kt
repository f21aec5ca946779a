/*
 * Holds one shared composable lambda whose only work is to call OCModalPreviewWithLongDescription.
 */
package de.ey.opencontract.uicomponents.modal

import androidx.compose.runtime.Composable

/**
 * The lambda is created on first access to the object, and each read of the field returns that
 * same instance.
 */
internal object ComposableSingletonsDeeyopencontractuicomponentsmodalDefaultGroupOCModalPreviewWithLongDescriptionlandscape1Kt {
  /**
   * register singleton composable function lambda instance
   */
  internal val `previewWithLongDescriptionLandscape_1Lambda`: @Composable () -> Unit = {
     OCModalPreviewWithLongDescription()
  }
}
