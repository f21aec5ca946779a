/*
 * Keeps one composable lambda that calls previewInlineSecondaryContrastIcon, and as a val on an
 * object it is built only once.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconlandscape1Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIcon()
  }
}
