/*
 * Keeps one composable lambda that calls OCListSwitchLeadIconPositionTopPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeadIconPositionTopPreviewPortraitNight2 {
    /**
     * Created once and shared as a static field.
     */
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        OCListSwitchLeadIconPositionTopPreview()
    }
}
