/*
 * Adds the landscapeNight entry for OCHistoryCardPreview to Showkase's Default Group, where only
 * its key and display name differ from the landscape entry.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardPreview-landscapeNight_3_null",
    "Default Group", "OCHistoryCardPreview - landscapeNight", "",
    { OCHistoryCardPreview() }
)
