/*
 * Holds one composable lambda that renders OCSpinnerPreviewMedium, created once and reused on
 * every invocation.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerSpinnerSpinnerMediumKt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewMedium()
  }
}
