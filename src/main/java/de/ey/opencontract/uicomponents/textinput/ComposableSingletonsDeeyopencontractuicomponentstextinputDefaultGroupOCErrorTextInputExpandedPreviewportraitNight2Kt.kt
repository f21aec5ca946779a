/*
 * Holds a composable lambda whose whole body is a single call to OCErrorTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextinputDefaultGroupOCErrorTextInputExpandedPreviewportraitNight2Kt {
  /**
   * This val is read-only and created when the object is first accessed, so it is never
   * reassigned.
   */
  val errorTextInputExpandedPortraitNightLambda: @Composable () -> Unit = @Composable { OCErrorTextInputExpandedPreview() }
}
