/*
 * Holds a single composable lambda, created once with the object, that draws
 * PreviewSecondaryInactive on composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable


object `ComposableSingletons$DeeyopencontractuicomponentsbuttonDefaultGroupPreviewSecondaryInactivelandscapeNight3Kt` {
  /**
   * Read from Java as a field, since JvmField removes the getter.
   */
  @JvmField
  val `lambda-1`: @Composable () -> Unit = { PreviewSecondaryInactive() }
}
