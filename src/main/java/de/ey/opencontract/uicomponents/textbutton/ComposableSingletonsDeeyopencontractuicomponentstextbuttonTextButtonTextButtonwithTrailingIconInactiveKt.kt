/*
 * Keeps a single composable lambda, built once with the object, that calls
 * PreviewTextButtonRightIconInActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithTrailingIconInactiveKt {
    @JvmField
  val trailingIconInactiveLambda: @Composable () -> Unit = {
    PreviewTextButtonRightIconInActive()
  }
}
