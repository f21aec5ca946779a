/*
 * Keeps one composable lambda that calls OCListSwitchLeadIconPreview.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeadIconPreviewLandscape1 {
    /**
     * Built once and read as a static field.
     */
    @JvmField
    val composableLambda: @Composable () -> Unit = {
        OCListSwitchLeadIconPreview()
    }
}
