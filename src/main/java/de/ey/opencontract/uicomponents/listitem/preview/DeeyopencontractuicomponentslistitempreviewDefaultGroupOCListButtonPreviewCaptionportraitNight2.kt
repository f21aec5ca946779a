/*
 * Exposes a single stored composable lambda whose whole body is a call to
 * OCListButtonPreviewCaption.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewCaptionportraitNight2Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewCaption() }
}
