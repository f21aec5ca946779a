/*
 * Lists OCHistoryCardPreview in its own History card group under the name History Card, outside
 * Default Group.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val historyCardComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_Historycard_HistoryCard_0_null",
    "History card", "History Card", "",
    { OCHistoryCardPreview() }
)
