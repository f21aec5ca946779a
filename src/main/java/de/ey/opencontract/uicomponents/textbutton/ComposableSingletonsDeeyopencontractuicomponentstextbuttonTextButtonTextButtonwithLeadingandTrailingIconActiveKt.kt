/*
 * Holds one composable lambda that calls PreviewTextButtonBothIconActive; it is created once and
 * exposed as a static field.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLeadingandTrailingIconActiveKt {
    @JvmField
  val leadingAndTrailingIconActiveLambda: @Composable () -> Unit = {
    PreviewTextButtonBothIconActive()
  }
}
