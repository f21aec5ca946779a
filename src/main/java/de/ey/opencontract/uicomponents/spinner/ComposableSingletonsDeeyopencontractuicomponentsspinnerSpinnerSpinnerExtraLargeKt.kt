/*
 * Holds one composable lambda that renders OCSpinnerPreviewExtraLarge, created once and reused on
 * every invocation.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerSpinnerSpinnerExtraLargeKt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewExtraLarge()
  }
}
