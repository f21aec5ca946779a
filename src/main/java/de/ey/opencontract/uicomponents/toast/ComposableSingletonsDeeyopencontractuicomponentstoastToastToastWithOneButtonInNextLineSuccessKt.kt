package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the success preview of the toast with one button in the next line.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithOneButtonInNextLineSuccessKt {
    /**
     * Read from the object, not recreated, so every use sees one and the same lambda.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithOneButtonInNextLineSuccess()
    }
}
