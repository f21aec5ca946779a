package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that renders the danger icon button preview.
 */
@Suppress("ktlint")
internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerIconlandscapeNight3Kt {
  /**
   * Initialized once when the object is first accessed, so every caller gets this same lambda
   * instance.
   */
  public val `dangerIconlandscapeNight3Lambda`: @Composable () -> Unit =
      @Composable {  previewDangerIcon() }
}
