/*
 * Registers the landscape Showkase entry, with index 1 in its key, that renders
 * PreviewInfoCardCaptionSmallIconWithButton in Default Group.
 */
package de.ey.opencontract.uicomponents.infocard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda takes no arguments, so the preview is shown exactly as that composable defines it,
 * whatever label this entry carries.
 */
public val captionSmallIconWithButtonLandscapeComponent: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.infocard_null_DefaultGroup_PreviewInfoCardCaptionSmallIconWithButton-landscape_1_null",
        "Default Group", "PreviewInfoCardCaptionSmallIconWithButton - landscape", "",
        { PreviewInfoCardCaptionSmallIconWithButton() })
