/*
 * Adds the landscapeNight Showkase entry for the pill preview, with positional arguments in the
 * order key, group, component name, KDoc text and composable lambda.
 */
package de.ey.opencontract.uicomponents.historycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val ocHistoryCardWithComposablePillPreviewLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.historycard_null_DefaultGroup_OCHistoryCardWithComposablePillPreview-landscapeNight_3_null",
    "Default Group", "OCHistoryCardWithComposablePillPreview - landscapeNight", "",
    { OCHistoryCardWithComposablePillPreview() }
)
