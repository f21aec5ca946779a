/*
 * Holds one shared composable lambda that calls OCTopNavigationSmallPreview, built once when this
 * object first initializes.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationDefaultGroupOCTopNavigationSmallPreviewlandscape1Kt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationSmallPreview() }

}
