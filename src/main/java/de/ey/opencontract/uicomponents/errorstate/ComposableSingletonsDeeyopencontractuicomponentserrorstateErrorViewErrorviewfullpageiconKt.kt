package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * A single reused lambda that renders OCErrorViewPreviewFullPageIcon(), created once when the object loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewfullpageiconKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreviewFullPageIcon()
    }
}
