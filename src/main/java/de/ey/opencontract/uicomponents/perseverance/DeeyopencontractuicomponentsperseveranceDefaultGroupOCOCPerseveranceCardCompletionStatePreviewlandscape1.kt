/*
 * Declares one Showkase browser entry that shows CompletionStatePreview under a landscape label in
 * the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Arguments run key, group, display name, empty description, then the lambda that draws the
 * preview.
 */
val completionLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardCompletionStatePreview-landscape_1_null", "Default Group", "OCOCPerseveranceCardCompletionStatePreview - landscape", "", { CompletionStatePreview() })
