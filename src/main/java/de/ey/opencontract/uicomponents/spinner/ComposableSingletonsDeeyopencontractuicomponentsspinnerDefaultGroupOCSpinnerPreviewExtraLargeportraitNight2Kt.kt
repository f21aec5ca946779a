/*
 * Provides one shared composable lambda whose only work is to call OCSpinnerPreviewExtraLarge,
 * with no state or arguments.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerDefaultGroupOCSpinnerPreviewExtraLargeportraitNight2Kt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewExtraLarge()
  }
}
