/*
 * Keeps one composable lambda that calls previewInlineSecondaryContrastIconRight, and @JvmField
 * exposes it as a static field.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconRightlandscape1Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIconRight()
  }
}
