package de.ey.opencontract.uicomponents.errorstate

import androidx.compose.runtime.Composable

/**
 * One shared lambda that renders OCErrorViewPreviewFullPageIconWithoutButton(), built once when the object
 * loads.
 */
object ComposableSingletonsDeeyopencontractuicomponentserrorstateErrorViewErrorviewfullpageiconwithoutbuttonKt {

    @JvmField
    val content: @Composable () -> Unit = {
        OCErrorViewPreviewFullPageIconWithoutButton()
    }
}
