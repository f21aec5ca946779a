/*
 * Stores a single composable lambda invoking PreviewTextButtonBothIconInActive; every read returns
 * the same instance, built with the object.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingandTrailingIconInactiveKt {
    @JvmField
  val leadingAndTrailingIconInactiveLambda: @Composable () -> Unit = {
    PreviewTextButtonBothIconInActive()
  }
}
