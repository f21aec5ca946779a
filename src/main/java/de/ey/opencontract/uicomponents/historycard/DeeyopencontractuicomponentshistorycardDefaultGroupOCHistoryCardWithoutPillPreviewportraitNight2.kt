/*
 * Adds the portraitNight Showkase entry for OCHistoryCardWithoutPillPreview, where the key pairs
 * the variant name with a numeral to keep entries distinct.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithoutPillPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithoutPillPreview-portraitNight_2_null",
    "Default Group", "OCHistoryCardWithoutPillPreview - portraitNight", "",
    { OCHistoryCardWithoutPillPreview() }
)
