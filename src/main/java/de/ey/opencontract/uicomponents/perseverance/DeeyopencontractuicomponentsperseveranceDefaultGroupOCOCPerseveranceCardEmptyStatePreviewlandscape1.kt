/*
 * Provides a Showkase browser entry that draws EmptyStatePreview under a landscape label in the
 * Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The description argument is an empty string, so the browser gets no text for this entry.
 */
val emptyLandscape1Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardEmptyStatePreview-landscape_1_null", "Default Group", "OCOCPerseveranceCardEmptyStatePreview - landscape", "", { EmptyStatePreview() })
