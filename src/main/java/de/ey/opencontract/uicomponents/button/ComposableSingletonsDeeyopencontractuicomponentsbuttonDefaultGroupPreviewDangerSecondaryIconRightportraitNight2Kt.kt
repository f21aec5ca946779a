package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the secondary danger button preview with a right icon.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerSecondaryIconRightportraitNight2Kt {
  /**
   * The backticks add nothing here, so callers can refer to the name without them.
   */
  public val `dangerSecondaryIconRightportraitNight2Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerSecondaryIconRight() }
}
