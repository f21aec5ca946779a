/*
 * Keeps one no-argument composable lambda that delegates to OCErrorTextInputExpandedPreview, held
 * in this object.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCErrorTextInputExpandedPreviewlandscapeNight3Kt {
  /**
   * A caller must invoke it inside composition, because its type is a Composable function.
   */
  val errorTextInputExpandedLandscapeNight3Lambda: @Composable () -> Unit = @Composable { OCErrorTextInputExpandedPreview() }
}
