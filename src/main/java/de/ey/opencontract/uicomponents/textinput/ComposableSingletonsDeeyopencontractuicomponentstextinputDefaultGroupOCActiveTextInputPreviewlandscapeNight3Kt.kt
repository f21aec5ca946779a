/*
 * Keeps a no-argument composable lambda that delegates entirely to OCActiveTextInputPreview inside
 * this object.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCActiveTextInputPreviewlandscapeNight3Kt {
  /**
   * The object owns this single instance and builds it lazily on first access.
   */
  val activeTextInputLandscapeNight3Lambda: @Composable () -> Unit = @Composable { OCActiveTextInputPreview() }
}
