/*
 * Exposes previewContent, a composable lambda that just calls PreviewOCFeatureCardLargeLocked with
 * no arguments or wrapping.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable

public object DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardLargeLockedlandscape1Kt {
  public val `previewContent`: @Composable () -> Unit = {
    PreviewOCFeatureCardLargeLocked()
  }
}
