/*
 * Stores one composable lambda, `lambda#2`, that does nothing except call previewTertiary with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewTertiaryportraitNight2Kt {
  val `lambda#2`: @Composable () -> Unit = {
    previewTertiary()
  }
}
