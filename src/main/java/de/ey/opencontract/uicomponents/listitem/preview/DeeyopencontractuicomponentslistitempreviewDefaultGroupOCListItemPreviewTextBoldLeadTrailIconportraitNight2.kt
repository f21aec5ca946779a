package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable

/**
 * OCListItem preview content
 * Feature: Text Bold, Icon leading, Icon trailing
 * Theme: Dark Theme
 * Device: Portrait
 */
val ocListItemPreviewTextBoldLeadTrailIconPortraitNight2: @Composable () -> Unit = {
    OCListItemPreviewTextBoldLeadTrailIcon()
}
