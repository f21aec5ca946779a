/*
 * Stores a composable lambda that renders OCErrorTextInputPreview with no arguments and returns
 * Unit.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCErrorTextInputPreviewlandscape1Kt {
  /**
   * The object keeps a single instance that every reader shares after its first access.
   */
  val errorTextInputLandscapeLambda: @Composable () -> Unit = @Composable { OCErrorTextInputPreview() }
}
