/*
 * Exposes a stored composable lambda that renders OCListCheckboxTopSelectedTrailIconPreview,
 * taking no input and returning Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * Single-instance holder: `lambda-1` is created once and then reused on each read.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedTrailIconPreviewportraitNight2Kt` {
  /**
   * Renders [OCListCheckboxTopSelectedTrailIconPreview].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListCheckboxTopSelectedTrailIconPreview()
  }
}
