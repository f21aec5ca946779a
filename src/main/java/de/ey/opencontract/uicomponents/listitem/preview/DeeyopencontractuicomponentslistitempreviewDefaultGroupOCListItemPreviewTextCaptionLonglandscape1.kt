package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Caption, Long
 * Theme: Light Theme
 * Device: Landscape
 */
val ocListItemPreviewTextCaptionLongLandscape1: @Composable () -> Unit = {
    OCListItemPreviewTextCaptionLong()
}
