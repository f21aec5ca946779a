/*
 * Holds one composable lambda that renders OCListItemPreviewCaptionTrailIcon when invoked, taking
 * no arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * Being an object, it creates its lambda once and hands out that instance.
 */
internal object `ComposableSingletons$DeeyopencontractuicomponentslistitempreviewDefaultGroupOCListItemPreviewCaptionTrailIconlandscape1Kt` {
  /**
   * Renders [OCListItemPreviewCaptionTrailIcon].
   */
  val `lambda-1`: @Composable () -> Unit = {
    OCListItemPreviewCaptionTrailIcon()
  }
}
