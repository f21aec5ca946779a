/*
 * Registers OCHistoryCardWithoutPillPreview as a landscape entry of Showkase's Default Group, and
 * that preview renders the same card as OCHistoryCardPreview.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithoutPillPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithoutPillPreview-landscape_1_null",
    "Default Group", "OCHistoryCardWithoutPillPreview - landscape", "",
    { OCHistoryCardWithoutPillPreview() }
)
