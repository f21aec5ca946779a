package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the error text-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithTextOnlyErrorKt {
    /**
     * Only forwards the call; any error toast content lives in the preview function.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithTextOnlyError()
    }
}
