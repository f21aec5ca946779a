/*
 * Provides one composable lambda whose body renders OCListItemPreviewCaptionLeadTrailIcon and
 * returns Unit.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * The lambda is a val in an object, so it is built once and reused.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionLeadTrailIconlandscapeNight3Kt` {
  /**
   * Renders [OCListItemPreviewCaptionLeadTrailIcon].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaptionLeadTrailIcon()
  }
}
