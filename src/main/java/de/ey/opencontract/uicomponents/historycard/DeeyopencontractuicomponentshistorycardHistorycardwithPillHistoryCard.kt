/*
 * Places OCHistoryCardWithComposablePillPreview in a History card with Pill group, so each of the
 * three previews gets its own browser group.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val historyCardWithPillComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_HistorycardwithPill_HistoryCard_0_null",
    "History card with Pill", "History Card", "",
    { OCHistoryCardWithComposablePillPreview() }
)
