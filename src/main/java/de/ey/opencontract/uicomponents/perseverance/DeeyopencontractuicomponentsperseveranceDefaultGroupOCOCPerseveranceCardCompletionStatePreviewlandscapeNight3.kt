/*
 * Adds a Showkase browser entry labelled landscapeNight that draws CompletionStatePreview, listed
 * in the Default Group.
 */
package de.ey.opencontract.uicomponents.perseverance

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name carry the landscapeNight suffix; the lambda itself calls
 * CompletionStatePreview with no arguments.
 */
val completionLandscapeNight3Component: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.perseverance_null_DefaultGroup_OCOCPerseveranceCardCompletionStatePreview-landscapeNight_3_null", "Default Group", "OCOCPerseveranceCardCompletionStatePreview - landscapeNight", "", { CompletionStatePreview() })
