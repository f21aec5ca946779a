/*
 * Shares one composable lambda that calls previewInlineSecondaryContrastIcon, and @JvmField
 * exposes it as a static field.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconportraitNight2Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIcon()
  }
}
