package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the inactive danger button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerInactivelandscapeNight3Kt {
  /**
   * Same body as the landscape1 and portraitNight2 inactive holders, so changing
   * previewDangerInactive() changes all three.
   */
  public val `dangerInactivelandscapeNight3Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerInactive() }
}
