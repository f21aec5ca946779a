package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda that shows the default icon-only toast preview.
 */
object ComposableSingletonsDeeyopencontractuicomponentstoastToastToastWithIconOnlyDefaultKt {
    /**
     * Built once on first access of this object, so every reader shares one lambda instance.
     */
    val lambda: @Composable () -> Unit = {
        previewOCToastWithIconOnlyDefault()
    }
}
