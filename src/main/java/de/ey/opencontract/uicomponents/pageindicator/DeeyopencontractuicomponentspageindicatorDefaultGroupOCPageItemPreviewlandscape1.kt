/*
 * Registers OCPageItemPreview in the Showkase browser under "Default Group" as the landscape
 * entry, with an empty description.
 */
package de.ey.opencontract.uicomponents.pageindicator

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val landscapePreviewComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.pageindicator_null_DefaultGroup_OCPageItemPreview-landscape_1_null",
    "Default Group",
    "OCPageItemPreview - landscape",
    "",
    { OCPageItemPreview() }
)
