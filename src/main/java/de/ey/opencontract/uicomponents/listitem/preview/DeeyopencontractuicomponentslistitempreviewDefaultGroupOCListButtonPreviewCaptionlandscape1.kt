/*
 * Keeps one composable lambda, created once with the object, that renders
 * OCListButtonPreviewCaption without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewCaptionlandscape1Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewCaption() }
}
