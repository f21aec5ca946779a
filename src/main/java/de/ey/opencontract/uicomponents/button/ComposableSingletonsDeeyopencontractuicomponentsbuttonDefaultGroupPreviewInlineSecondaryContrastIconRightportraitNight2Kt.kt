/*
 * Stores a single composable lambda that calls previewInlineSecondaryContrastIconRight, and
 * @JvmField makes it a static field with no getter.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconRightportraitNight2Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIconRight()
  }
}
