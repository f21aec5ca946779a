package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the default text-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithTextOnlyDefaultKt {
    /**
     * Created lazily with the object and kept for the process lifetime.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithTextOnlyDefault()
    }
}
