package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the danger icon button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerIconportraitNight2Kt {
  /**
   * Same body as the landscapeNight3 holder. Both call previewDangerIcon() with no arguments, so
   * they render identically.
   */
  public val `dangerIconportraitNight2Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerIcon() }
}
