/*
 * Holds a single composable lambda, created once with the object, that draws PreviewSecondaryIcon.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable


object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryIconlandscapeNight3Kt` {
  /**
   * Read from Java as a field, since JvmField removes the getter.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { PreviewSecondaryIcon() }
}
