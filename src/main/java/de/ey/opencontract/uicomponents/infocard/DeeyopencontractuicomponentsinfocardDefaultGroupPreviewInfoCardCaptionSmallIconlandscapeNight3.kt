/*
 * Registers the landscapeNight Showkase entry for PreviewInfoCardCaptionSmallIcon in Default
 * Group, with index 3 in its key.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It calls the same composable with no arguments as the landscape entry, so the two differ only in
 * their labels.
 */
public val captionSmallIconLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionSmallIcon-landscapeNight_3_null",
        "Default Group", "PreviewInfoCardCaptionSmallIcon - landscapeNight", "",
        { PreviewInfoCardCaptionSmallIcon() })
