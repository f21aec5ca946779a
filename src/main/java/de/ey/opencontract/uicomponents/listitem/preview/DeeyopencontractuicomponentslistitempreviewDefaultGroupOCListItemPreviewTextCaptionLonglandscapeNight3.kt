package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Caption, Long
 * Theme: Dark Theme
 * Device: Landscape
 */
val ocListItemPreviewTextCaptionLongLandscapeNight3: @Composable () -> Unit = {
    OCListItemPreviewTextCaptionLong()
}
