/*
 * Keeps one composable lambda in a singleton object, and invoking it simply renders
 * OCSpinnerPreviewSmall, taking no parameters.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable

@Suppress("TestFunctionName")
internal object ComposableSingletonsDeeyopencontractuicomponentsspinnerDefaultGroupOCSpinnerPreviewSmalllandscape1Kt {
  public val previewLambda: @Composable () -> Unit = @Composable {
    OCSpinnerPreviewSmall()
  }
}
