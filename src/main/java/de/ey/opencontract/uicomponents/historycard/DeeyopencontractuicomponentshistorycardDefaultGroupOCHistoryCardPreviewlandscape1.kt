/*
 * Registers OCHistoryCardPreview with the Showkase browser as the landscape entry of Default
 * Group, and its lambda simply invokes that preview.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardPreview-landscape_1_null",
    "Default Group", "OCHistoryCardPreview - landscape", "",
    { OCHistoryCardPreview() }
)
