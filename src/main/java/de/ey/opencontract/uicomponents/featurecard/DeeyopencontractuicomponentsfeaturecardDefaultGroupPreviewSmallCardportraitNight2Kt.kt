/*
 * Exposes previewContent, a composable lambda that only calls PreviewSmallCard with no arguments
 * or wrapping.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable

public object DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewSmallCardportraitNight2Kt {
  public val `previewContent`: @Composable () -> Unit = {
    PreviewSmallCard()
  }
}
