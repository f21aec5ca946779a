/*
 * Registers the portraitNight Showkase entry, with index 2 in its key, for
 * PreviewInfoCardCaptionSmallIconWithButton in Default Group.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key joins package, group, preview name, variant and index with underscores, so changing any
 * part yields a new, separate entry.
 */
public val captionSmallIconWithButtonPortraitNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionSmallIconWithButton-portraitNight_2_null",
        "Default Group", "PreviewInfoCardCaptionSmallIconWithButton - portraitNight", "",
        { PreviewInfoCardCaptionSmallIconWithButton() })
