/*
 * Holds a single composable lambda, built once with the object, that only renders
 * PreviewTextButtonInactive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyInActiveKt {
    @JvmField
  val labelOnlyInActiveLambda: @Composable () -> Unit = {
    PreviewTextButtonInactive()
  }
}
