/*
 * Holds one composable lambda that renders OCSpinnerPreviewSmall, created once and reused on every
 * invocation.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerSpinnerSpinnerSmallKt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewSmall()
  }
}
