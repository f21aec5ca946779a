/*
 * Keeps a single composable lambda, created when this object is first used, that calls
 * OCTopNavigationMediumPreview.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationDefaultGroupOCTopNavigationMediumPreviewportraitNight2Kt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationMediumPreview() }

}
