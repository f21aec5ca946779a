/*
 * Stores one composable lambda that draws OCActiveTextInputPreview and is reachable through this
 * object.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCActiveTextInputPreviewlandscape1Kt {
  /**
   * It must be invoked from a composable context, because of the Composable function type.
   */
  val activeTextInputLandscapeLambda: @Composable () -> Unit = @Composable { OCActiveTextInputPreview() }
}
