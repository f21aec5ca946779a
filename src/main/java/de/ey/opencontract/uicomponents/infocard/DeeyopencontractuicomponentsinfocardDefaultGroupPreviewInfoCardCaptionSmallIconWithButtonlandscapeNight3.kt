/*
 * Registers the landscapeNight Showkase entry, with index 3 in its key, for
 * PreviewInfoCardCaptionSmallIconWithButton in Default Group.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * It renders the same composable as the landscape and portraitNight entries; only its key and
 * display name tell them apart.
 */
public val captionSmallIconWithButtonLandscapeNightComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionSmallIconWithButton-landscapeNight_3_null",
        "Default Group", "PreviewInfoCardCaptionSmallIconWithButton - landscapeNight", "",
        { PreviewInfoCardCaptionSmallIconWithButton() })
