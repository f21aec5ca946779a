/*
 * Holds one composable lambda that renders PreviewTextButtonRightIconActive, exposed through
 * @JvmField as a field without a getter.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentstextbuttonTextButtonTextButtonwithTrailingIconActiveKt {
    @JvmField
  val trailingIconActiveLambda: @Composable () -> Unit = {
    PreviewTextButtonRightIconActive()
  }
}
