/*
 * Registers the landscapeNight Showkase entry for PreviewInfoCardCaptionLargeIcon in Default
 * Group, with index 3 in its key.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda is the same no-argument call the other variants use, so only the key and name mark it
 * as night.
 */
public val captionLargeIconLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionLargeIcon-landscapeNight_3_null",
        "Default Group", "PreviewInfoCardCaptionLargeIcon - landscapeNight", "",
        { PreviewInfoCardCaptionLargeIcon() })
