/*
 * Holds a composable lambda in a singleton object, and calling it renders
 * OCActiveTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCActiveTextInputPreviewportraitNight2Kt {
  /**
   * The val is read-only, so the lambda cannot be replaced after the object is initialized.
   */
  val activeTextInputPortraitNightLambda: @Composable () -> Unit = @Composable { OCActiveTextInputPreview() }
}
