/*
 * Exposes previewContent, a composable lambda that only calls PreviewOCFeatureCardLargeLocked,
 * adding no arguments or wrapping.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable

public object DeeyopencontractuicomponentsfeaturecardFeatureCardLargeandLockKt {
  public val `previewContent`: @Composable () -> Unit = {
    PreviewOCFeatureCardLargeLocked()
  }
}
