package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * One shared lambda that renders OCErrorViewPreviewInlineWithoutButton(), built once when the object loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewinlinewithoutbuttonKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreviewInlineWithoutButton()
    }
}
