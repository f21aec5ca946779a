package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the inactive danger button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerInactiveportraitNight2Kt {
  /**
   * The name suffix does not reach the body, which calls previewDangerInactive() with no
   * arguments.
   */
  public val `dangerInactiveportraitNight2Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerInactive() }
}
