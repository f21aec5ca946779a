/*
 * Keeps one composable lambda that calls OCListSwitchLeadIconPositionTopPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeadIconPositionTopPreviewLandscape1 {
    /**
     * Built once and read as a static field.
     */
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        OCListSwitchLeadIconPositionTopPreview()
    }
}
