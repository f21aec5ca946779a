/*
 * Shares one composable lambda whose only step is calling previewInlineInactive during
 * composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineInactiveportraitNight2Kt {
  @JvmField
  val `lambda-1`: @Composable () -> Unit = @Composable {
    previewInlineInactive()
  }
}
