/*
 * Registers OCHistoryCardWithComposablePillPreview, the only preview here that fills the pill
 * slot, as a landscape entry in the Showkase Default Group.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithComposablePillPreviewLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithComposablePillPreview-landscape_1_null",
    "Default Group", "OCHistoryCardWithComposablePillPreview - landscape", "",
    { OCHistoryCardWithComposablePillPreview() }
)
