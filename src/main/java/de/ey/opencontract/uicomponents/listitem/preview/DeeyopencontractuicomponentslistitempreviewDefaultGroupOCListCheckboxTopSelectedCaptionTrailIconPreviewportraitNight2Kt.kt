/*
 * Holds one stored composable lambda that renders OCListCheckboxTopSelectedCaptionTrailIconPreview
 * with no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * As an object, its lambda is built once and every read returns that same instance.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedCaptionTrailIconPreviewportraitNight2Kt` {
  /**
   * Renders [OCListCheckboxTopSelectedCaptionTrailIconPreview].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListCheckboxTopSelectedCaptionTrailIconPreview()
  }
}
