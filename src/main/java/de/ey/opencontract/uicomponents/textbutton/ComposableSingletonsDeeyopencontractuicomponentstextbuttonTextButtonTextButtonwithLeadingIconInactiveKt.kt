/*
 * Keeps a single composable lambda invoking PreviewTextButtonLeftIconInActive, shared as one
 * static field through @JvmField.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingIconInactiveKt {
    @JvmField
  val leadingIconInactiveLambda: @Composable () -> Unit = {
    PreviewTextButtonLeftIconInActive()
  }
}
