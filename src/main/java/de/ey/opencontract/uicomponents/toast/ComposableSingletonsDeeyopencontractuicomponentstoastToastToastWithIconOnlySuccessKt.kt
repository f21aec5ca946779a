package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the success icon-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithIconOnlySuccessKt {
    /**
     * Initialised once per process, so callers never get a fresh lambda on each read.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithIconOnlySuccess()
    }
}
