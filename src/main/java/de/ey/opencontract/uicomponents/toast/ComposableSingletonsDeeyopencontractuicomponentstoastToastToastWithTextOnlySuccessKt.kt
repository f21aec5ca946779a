package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the success text-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithTextOnlySuccessKt {
    /**
     * Shared single instance; any success toast content lives in the forwarded preview function.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithTextOnlySuccess()
    }
}
