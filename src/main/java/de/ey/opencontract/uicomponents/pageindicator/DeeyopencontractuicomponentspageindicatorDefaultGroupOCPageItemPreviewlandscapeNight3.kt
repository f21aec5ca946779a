/*
 * Registers OCPageItemPreview in the Showkase browser under "Default Group" as the landscapeNight
 * entry, with an empty description.
 */
package de.ey.opencontract.uicomponents.pageindicator

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val landscapeNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.pageindicator_null_DefaultGroup_OCPageItemPreview-landscapeNight_3_null",
    "Default Group",
    "OCPageItemPreview - landscapeNight",
    "",
    { OCPageItemPreview() }
)
