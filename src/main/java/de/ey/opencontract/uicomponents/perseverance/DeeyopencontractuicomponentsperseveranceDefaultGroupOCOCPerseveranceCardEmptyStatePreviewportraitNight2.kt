/*
 * Defines the portraitNight Showkase browser entry for EmptyStatePreview within the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key embeds package, group, preview name, variant and number, separated by underscores and a
 * dash.
 */
val emptyPortraitNight2Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardEmptyStatePreview-portraitNight_2_null", "Default Group", "OCOCPerseveranceCardEmptyStatePreview - portraitNight", "", { EmptyStatePreview() })
