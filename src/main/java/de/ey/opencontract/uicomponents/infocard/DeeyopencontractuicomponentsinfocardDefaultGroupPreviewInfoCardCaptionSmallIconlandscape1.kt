/*
 * Registers the landscape Showkase entry for PreviewInfoCardCaptionSmallIcon in Default Group,
 * with index 1 in its key.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The display name joins preview name and variant with a spaced dash, matching the pattern of the
 * other entries.
 */
public val captionSmallIconLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionSmallIcon-landscape_1_null",
    "Default Group", "PreviewInfoCardCaptionSmallIcon - landscape", "",
    { PreviewInfoCardCaptionSmallIcon() })
