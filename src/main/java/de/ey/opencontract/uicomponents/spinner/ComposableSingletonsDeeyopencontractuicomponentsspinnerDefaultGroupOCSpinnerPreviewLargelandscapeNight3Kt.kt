/*
 * Stores a single parameterless composable lambda that, whenever it is invoked, renders
 * OCSpinnerPreviewLarge and nothing else.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerDefaultGroupOCSpinnerPreviewLargelandscapeNight3Kt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewLarge()
  }
}
