/*
 * Holds one stored composable lambda that renders OCActiveTextInputPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCActiveTextInputPreview1portraitKt {
  /**
   * The object creates this val on first access, so every reader gets the same lambda instance.
   */
  val activeTextInputPortraitLambda: @Composable () -> Unit = @Composable { OCActiveTextInputPreview() }
}
