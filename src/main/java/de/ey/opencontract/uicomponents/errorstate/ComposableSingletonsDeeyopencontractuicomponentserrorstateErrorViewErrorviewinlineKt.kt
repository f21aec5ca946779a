package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * One shared lambda that renders OCErrorViewPreviewInline(), built once when the object loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewinlineKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreviewInline()
    }
}
