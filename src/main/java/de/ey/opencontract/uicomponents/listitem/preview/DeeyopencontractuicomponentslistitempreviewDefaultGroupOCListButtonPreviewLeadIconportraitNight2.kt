/*
 * Exposes a single stored composable lambda, shared by every reader, whose whole body calls
 * OCListButtonPreviewLeadIcon.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLeadIconportraitNight2Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewLeadIcon() }
}
