/*
 * Places OCHistoryCardWithoutPillPreview in a History card Without Pill group, and its component
 * name matches the other two History Card entries.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val historyCardWithoutPillComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_HistorycardWithoutPill_HistoryCard_0_null",
    "History card Without Pill", "History Card", "",
    { OCHistoryCardWithoutPillPreview() }
)
