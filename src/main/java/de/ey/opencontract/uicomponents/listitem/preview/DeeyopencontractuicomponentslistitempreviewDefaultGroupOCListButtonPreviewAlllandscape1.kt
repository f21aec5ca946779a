/*
 * Keeps one composable lambda, created once with the object, that renders OCListButtonPreviewAll
 * without arguments.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentslistitempreviewDefaultGroupOCListButtonPreviewAlllandscape1Kt {
    public val lambda: @Composable () -> Unit = { OCListButtonPreviewAll() }
}
