/*
 * Keeps a single composable lambda that calls previewInlineInactive, with no arguments, whenever
 * it is composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineInactivelandscapeNight3Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineInactive()
  }
}
