package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the default preview of the toast with one button in the next line.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithOneButtonInNextLineDefaultKt {
    /**
     * Holds no state of its own, so sharing one instance across compositions changes nothing
     * rendered.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithOneButtonInNextLineDefault()
    }
}
