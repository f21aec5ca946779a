/*
 * Lists EmptyStatePreview in the Showkase browser as a landscapeNight entry of the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The draw lambda is the same as the other EmptyStatePreview entries; only key and display name
 * change.
 */
val emptyLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardEmptyStatePreview-landscapeNight_3_null", "Default Group", "OCOCPerseveranceCardEmptyStatePreview - landscapeNight", "", { EmptyStatePreview() })
