/*
 * Keeps one composable lambda that draws PreviewSecondaryIcon, built once when the object
 * initializes.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable


object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryIconlandscape1Kt` {
  /**
   * JvmField exposes the lambda as a plain field rather than a getter.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { PreviewSecondaryIcon() }
}
