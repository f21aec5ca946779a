/*
 * Holds a composable lambda that only calls OCListItemPreviewCaptionLeadTrailIcon, passing no
 * arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * Because this is an object, the lambda is allocated once and shared by all readers.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionLeadTrailIconlandscape1Kt` {
  /**
   * Renders [OCListItemPreviewCaptionLeadTrailIcon].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaptionLeadTrailIcon()
  }
}
