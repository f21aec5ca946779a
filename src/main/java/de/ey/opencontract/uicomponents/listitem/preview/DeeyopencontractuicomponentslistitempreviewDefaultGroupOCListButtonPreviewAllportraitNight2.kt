/*
 * Exposes a single stored composable lambda whose whole body is a call to OCListButtonPreviewAll.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewAllportraitNight2Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewAll() }
}
