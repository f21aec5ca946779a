package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Bold
 * Theme: Dark Theme
 * Device: Landscape
 */
val ocListItemPreviewTextBoldLandscapeNight3: @Composable () -> Unit = {
    OCListItemPreviewTextBold()
}
