/*
 * Holds one composable lambda that renders OCSpinnerPreviewLarge, created once and reused on every
 * invocation.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerSpinnerSpinnerLargeKt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewLarge()
  }
}
