package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Bold, Icon leading, Icon trailing
 * Theme: Dark Theme
 * Device: Landscape
 */
val ocListItemPreviewTextBoldLeadTrailIconLandscapeNight3: @Composable () -> Unit = {
    OCListItemPreviewTextBoldLeadTrailIcon()
}
