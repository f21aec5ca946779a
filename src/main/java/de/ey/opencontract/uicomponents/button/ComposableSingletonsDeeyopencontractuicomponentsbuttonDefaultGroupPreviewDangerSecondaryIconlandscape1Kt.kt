package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the secondary danger icon button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerSecondaryIconlandscape1Kt {
  /**
   * Public on an internal object, so its effective visibility is internal and it is reachable only
   * within this module.
   */
  public val `dangerSecondaryIconlandscape1Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerSecondaryIcon() }
}
