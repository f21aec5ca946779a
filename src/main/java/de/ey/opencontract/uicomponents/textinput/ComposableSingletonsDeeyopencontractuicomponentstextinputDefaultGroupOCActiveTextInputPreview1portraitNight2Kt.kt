/*
 * Keeps a composable lambda that calls OCActiveTextInputPreview, shared through a singleton
 * object.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCActiveTextInputPreview1portraitNight2Kt {
  /**
   * The lambda takes no arguments and returns Unit, so the caller passes nothing in.
   */
  val activeTextInputPortraitNight2Lambda: @Composable () -> Unit = @Composable { OCActiveTextInputPreview() }
}
