/*
 * Registers OCPageItemPreview in the Showkase browser under "Default Group" as the portraitNight
 * entry, with an empty description.
 */
package de.ey.opencontract.uicomponents.pageindicator

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val portraitNightPreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.pageindicator_null_DefaultGroup_OCPageItemPreview-portraitNight_2_null",
    "Default Group",
    "OCPageItemPreview - portraitNight",
    "",
    { OCPageItemPreview() }
)
