/*
 * Keeps one composable lambda that calls previewInlineSecondaryContrastInactive, which the object
 * builds once and then reuses.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastInactivelandscape1Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastInactive()
  }
}
