/*
 * Stores one reusable composable lambda that calls OCTopNavigationSmallGreenPreview, and @JvmField
 * exposes it as a plain static field.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationDefaultGroupOCTopNavigationSmallGreenPreviewlandscape1Kt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationSmallGreenPreview() }

}
