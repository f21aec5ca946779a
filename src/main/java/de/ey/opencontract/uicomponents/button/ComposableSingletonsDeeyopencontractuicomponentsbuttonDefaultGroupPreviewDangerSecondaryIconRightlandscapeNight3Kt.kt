package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the secondary danger button preview with a right icon.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerSecondaryIconRightlandscapeNight3Kt {
  /**
   * Same body as the landscape1 and portraitNight2 holders, so all three render identically.
   */
  public val `dangerSecondaryIconRightlandscapeNight3Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerSecondaryIconRight() }
}
