package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * A single reused lambda that renders OCErrorViewPreview(), created once when the object loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreview()
    }
}
