/*
 * Holds one composable lambda, `lambda#3`, whose whole body is a single call to previewTertiary.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewTertiarylandscapeNight3Kt {
  val `lambda#3`: @Composable () -> Unit = {
    previewTertiary()
  }
}
