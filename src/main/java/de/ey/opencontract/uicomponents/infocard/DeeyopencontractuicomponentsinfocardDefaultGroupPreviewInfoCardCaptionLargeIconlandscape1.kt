/*
 * Registers one Showkase browser entry in Default Group that renders
 * PreviewInfoCardCaptionLargeIcon under a landscape label.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries the variant and index 1, so it differs from the other entries for this preview.
 */
public val captionLargeIconLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionLargeIcon-landscape_1_null",
    "Default Group", "PreviewInfoCardCaptionLargeIcon - landscape", "",
    { PreviewInfoCardCaptionLargeIcon() })
