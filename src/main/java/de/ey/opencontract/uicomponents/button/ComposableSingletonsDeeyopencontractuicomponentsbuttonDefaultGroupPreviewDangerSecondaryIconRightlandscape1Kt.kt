package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the secondary danger button preview with a right icon.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerSecondaryIconRightlandscape1Kt {
  /**
   * There is one shared instance per object, so reading this val twice yields the same reference.
   */
  public val `dangerSecondaryIconRightlandscape1Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerSecondaryIconRight() }
}
