/*
 * Adds the portraitNight entry for OCHistoryCardPreview under Default Group, using the same
 * rendering lambda as the landscape and landscapeNight entries.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardPreviewPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardPreview-portraitNight_2_null",
    "Default Group", "OCHistoryCardPreview - portraitNight", "",
    { OCHistoryCardPreview() }
)
