/*
 * Provides one composable lambda, created once with this object, whose only step is to call
 * OCTopNavigationSmallGreenPreview.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationDefaultGroupOCTopNavigationSmallGreenPreviewlandscapeNight3Kt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationSmallGreenPreview() }

}
