/*
 * Adds the landscapeNight Default Group entry for OCHistoryCardWithoutPillPreview, whose lambda
 * renders the card exactly as the landscape and portraitNight entries do.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithoutPillPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithoutPillPreview-landscapeNight_3_null",
    "Default Group", "OCHistoryCardWithoutPillPreview - landscapeNight", "",
    { OCHistoryCardWithoutPillPreview() }
)
