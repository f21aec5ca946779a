/*
 * Keeps a single composable lambda that, when invoked, calls
 * OCListCheckboxTopSelectedTrailIconPreview and emits its UI.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * The object's val is set once at first access, so callers share one lambda.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListCheckboxTopSelectedTrailIconPreviewlandscape1Kt` {
  /**
   * Renders [OCListCheckboxTopSelectedTrailIconPreview].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListCheckboxTopSelectedTrailIconPreview()
  }
}
