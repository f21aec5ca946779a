/*
 * Exposes previewContent, a composable lambda that just calls PreviewOCFeatureCardSmallLocked with
 * no arguments or wrapping.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable

public object DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardSmallLockedlandscapeNight3Kt {
  public val `previewContent`: @Composable () -> Unit = {
    PreviewOCFeatureCardSmallLocked()
  }
}
