/*
 * Holds one composable lambda, created once when the object initializes, that renders
 * PreviewTextButtonLeftIconActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingIconActiveKt {
    @JvmField
  val leadingIconActiveLambda: @Composable () -> Unit = {
    PreviewTextButtonLeftIconActive()
  }
}
