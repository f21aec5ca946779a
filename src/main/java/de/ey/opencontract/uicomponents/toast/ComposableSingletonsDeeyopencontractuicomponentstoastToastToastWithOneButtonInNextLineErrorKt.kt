package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the error preview of the toast with one button in the next line.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithOneButtonInNextLineErrorKt {
    /**
     * Renaming the forwarded preview function means updating this call too, or it stops compiling.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithOneButtonInNextLineError()
    }
}
