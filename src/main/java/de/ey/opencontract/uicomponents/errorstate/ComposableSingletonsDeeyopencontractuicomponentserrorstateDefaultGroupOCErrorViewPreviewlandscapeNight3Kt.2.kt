package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * The lambda is built once when the object loads, and every caller reuses it to render
 * previewDefault().
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateDefaultGroupOCErrorViewPreviewlandscapeNight3Kt {

    @JvmField
    val content: @Composable () -> Unit = {
        previewDefault()
    }
}
