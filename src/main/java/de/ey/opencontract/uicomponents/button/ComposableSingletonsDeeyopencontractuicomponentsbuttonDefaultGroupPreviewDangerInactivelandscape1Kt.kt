package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the inactive danger button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerInactivelandscape1Kt {
  /**
   * Stored as a val in an object, so the lambda is created once and reused rather than rebuilt on
   * each read.
   */
  public val `dangerInactivelandscape1Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerInactive() }
}
