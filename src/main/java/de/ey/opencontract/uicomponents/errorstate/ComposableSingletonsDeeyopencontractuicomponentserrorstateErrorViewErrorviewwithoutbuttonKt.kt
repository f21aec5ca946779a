package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * One shared lambda that renders OCErrorViewPreviewWithoutButton(), built once when the object loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewwithoutbuttonKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreviewWithoutButton()
    }
}
