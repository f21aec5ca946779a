/*
 * Keeps one shared composable lambda whose only work is calling PreviewSecondaryInactive each time
 * it composes.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable


object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryInactiveportraitNight2Kt` {
  /**
   * JvmField exposes the lambda as a plain field rather than a getter.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { PreviewSecondaryInactive() }
}
