package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Bold
 * Theme: Light Theme
 * Device: Landscape
 */
val ocListItemPreviewTextBoldLandscape1: @Composable () -> Unit = {
    OCListItemPreviewTextBold()
}
