package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Bold, Icon leading, Icon trailing
 * Theme: Light Theme
 * Device: Landscape
 */
val ocListItemPreviewTextBoldLeadTrailIconLandscape1: @Composable () -> Unit = {
    OCListItemPreviewTextBoldLeadTrailIcon()
}
