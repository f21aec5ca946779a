/*
 * Stores one parameterless composable lambda whose only step is calling
 * OCListCheckboxTopSelectedTrailIconPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * Object initialization runs once, so `lambda-1` stays the same reference for all readers.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedTrailIconPreviewlandscapeNight3Kt` {
  /**
   * Renders [OCListCheckboxTopSelectedTrailIconPreview].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListCheckboxTopSelectedTrailIconPreview()
  }
}
