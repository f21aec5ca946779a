/*
 * Registers the info card slider preview as a Showkase browser entry labelled landscape, under the
 * Default Group heading.
 */
package de.ey.opencontract.uicomponents.infocardslider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key string must be unique among entries; the content lambda calls PreviewInfoCardSlider()
 * with no arguments.
 */
public val infoCardSliderLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.infocardslider_null_DefaultGroup_PreviewInfoCardSlider-landscape_1_null",
    "Default Group",
    "PreviewInfoCardSlider - landscape",
    "",
    { PreviewInfoCardSlider() }
)
