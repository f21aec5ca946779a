/*
 * Keeps one composable lambda that calls OCListSwitchLeadIconPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeadIconPreviewPortraitNight2 {
    /**
     * Created once and shared as a static field.
     */
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        OCListSwitchLeadIconPreview()
    }
}
