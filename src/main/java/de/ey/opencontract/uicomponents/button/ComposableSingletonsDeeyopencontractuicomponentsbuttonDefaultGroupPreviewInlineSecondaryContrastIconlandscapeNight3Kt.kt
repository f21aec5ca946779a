/*
 * Holds a single composable lambda whose only step is calling previewInlineSecondaryContrastIcon
 * during composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIcon()
  }
}
