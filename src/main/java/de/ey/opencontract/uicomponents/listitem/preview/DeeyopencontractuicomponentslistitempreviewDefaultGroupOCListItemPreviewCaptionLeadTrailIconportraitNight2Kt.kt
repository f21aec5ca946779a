/*
 * Wraps a call to OCListItemPreviewCaptionLeadTrailIcon in one stored, parameterless composable
 * lambda.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * Object scope means `lambda-1` is initialized once, and later reads get that same lambda.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionLeadTrailIconportraitNight2Kt` {
  /**
   * Renders [OCListItemPreviewCaptionLeadTrailIcon].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaptionLeadTrailIcon()
  }
}
