/*
 * Stores a composable lambda that renders OCErrorTextInputExpandedPreview and is shared through
 * this singleton object.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCErrorTextInputExpandedPreviewlandscape1Kt {
  /**
   * The object builds this lambda once, and all later reads return that same instance.
   */
  val errorTextInputExpandedLandscapeLambda: @Composable () -> Unit = @Composable { OCErrorTextInputExpandedPreview() }
}
