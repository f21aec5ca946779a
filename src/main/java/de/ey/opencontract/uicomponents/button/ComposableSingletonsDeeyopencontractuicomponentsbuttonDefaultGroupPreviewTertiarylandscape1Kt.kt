/*
 * Holds one composable lambda that only calls previewTertiary, passing no arguments and returning
 * nothing.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewTertiarylandscape1Kt {
  val `lambda#1`: @Composable () -> Unit = {
    previewTertiary()
  }
}
