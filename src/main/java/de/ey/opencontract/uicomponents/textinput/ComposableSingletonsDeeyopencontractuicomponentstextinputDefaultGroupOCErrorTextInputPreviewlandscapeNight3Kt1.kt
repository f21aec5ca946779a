/*
 * Exposes OCErrorTextInputPreview through a named composable function, not through a stored lambda
 * value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCErrorTextInputPreviewlandscapeNight3Kt1 {
  @Composable
  fun invokeLandscapeNight() {
    // Since the function is marked Composable, it can only be called from another composable.
    OCErrorTextInputPreview()
  }
}
