/*
 * Keeps one composable lambda that calls PreviewTextButtonActiveUnderlined; @JvmField exposes it
 * as a static field without a getter.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyActiveUnderlinedKt {
    @JvmField
  val labelOnlyActiveUnderlinedLambda: @Composable () -> Unit = {
    PreviewTextButtonActiveUnderlined()
  }
}
