/*
 * Registers the portraitNight Showkase entry for PreviewInfoCardCaptionLargeIcon in Default Group,
 * with index 2 in its key.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Key, group and name must stay consistent with the landscape and landscapeNight entries, which
 * render the same composable.
 */
public val captionLargeIconPortraitNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionLargeIcon-portraitNight_2_null",
        "Default Group", "PreviewInfoCardCaptionLargeIcon - portraitNight", "",
        { PreviewInfoCardCaptionLargeIcon() })
