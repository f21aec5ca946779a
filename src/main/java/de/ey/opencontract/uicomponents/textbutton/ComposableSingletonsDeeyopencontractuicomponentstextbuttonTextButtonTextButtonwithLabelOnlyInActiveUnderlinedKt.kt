/*
 * Stores one composable lambda calling PreviewTextButtonInactiveUnderlined; @JvmField makes it a
 * static field, so no getter is generated.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithLabelOnlyInActiveUnderlinedKt {
    @JvmField
  val labelOnlyInActiveUnderlinedLambda: @Composable () -> Unit = {
    PreviewTextButtonInactiveUnderlined()
  }
}
