/*
 * Exposes previewContent, a composable lambda that only calls PreviewOCFeatureCardSmallLocked,
 * adding no arguments or wrapping.
 */
package de.ey.opencontract.uicomponents.featurecard

import androidx.compose.runtime.Composable

public object DeeyopencontractuicomponentsfeaturecardFeatureCardSmallandLockKt {
  public val `previewContent`: @Composable () -> Unit = {
    PreviewOCFeatureCardSmallLocked()
  }
}
