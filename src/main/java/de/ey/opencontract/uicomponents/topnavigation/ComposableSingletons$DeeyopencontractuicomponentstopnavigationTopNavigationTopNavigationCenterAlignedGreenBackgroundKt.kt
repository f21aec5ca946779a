/*
 * Provides one composable lambda, created once with this object, whose only step is to call
 * OCTopNavigationCenterAlignedGreenPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DeeyopencontractuicomponentstopnavigationTopNavigationTopNavigationCenterAlignedGreenBackgroundKt` {

  @JvmField
  val previewContent: @Composable () -> Unit = { OCTopNavigationCenterAlignedGreenPreview() }

}
