/*
 * Adds the portraitNight Default Group entry for OCHistoryCardWithComposablePillPreview, whose key
 * differs from its sibling entries only in the variant name and the numeral after it.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithComposablePillPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithComposablePillPreview-portraitNight_2_null",
    "Default Group", "OCHistoryCardWithComposablePillPreview - portraitNight", "",
    { OCHistoryCardWithComposablePillPreview() }
)
