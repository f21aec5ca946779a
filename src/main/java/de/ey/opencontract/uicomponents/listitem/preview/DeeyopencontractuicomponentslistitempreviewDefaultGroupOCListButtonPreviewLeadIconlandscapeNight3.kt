/*
 * Keeps one composable lambda, built once when the object loads, whose only work is calling
 * OCListButtonPreviewLeadIcon.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewLeadIconlandscapeNight3Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewLeadIcon() }
}
