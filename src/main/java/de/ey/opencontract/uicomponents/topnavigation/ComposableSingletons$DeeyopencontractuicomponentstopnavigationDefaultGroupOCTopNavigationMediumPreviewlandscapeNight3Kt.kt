/*
 * Holds one shared composable lambda that calls OCTopNavigationMediumPreview, built once when this
 * object first initializes.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationDefaultGroupOCTopNavigationMediumPreviewlandscapeNight3Kt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationMediumPreview() }

}
