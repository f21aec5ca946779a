/*
 * Holds one composable lambda, built once with the object, that calls
 * previewInlineSecondaryContrastIconRight each time it composes.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineSecondaryContrastIconRightlandscapeNight3Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineSecondaryContrastIconRight()
  }
}
