package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the error icon-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithIconOnlyErrorKt {
    /**
     * Always returns the same instance; it takes no arguments and only forwards to the preview.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithIconOnlyError()
    }
}
