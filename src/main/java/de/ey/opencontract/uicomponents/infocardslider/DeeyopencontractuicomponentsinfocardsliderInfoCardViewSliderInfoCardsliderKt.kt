/*
 * Registers the info card slider preview in Showkase under its own InfoCardViewSlider group, named
 * InfoCard slider.
 */
package de.ey.opencontract.uicomponents.infocardslider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The group here differs from the Default Group entries, though the rendered content is the same
 * preview call.
 */
public val infoCardSliderComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.infocardslider_null_InfoCardViewSlider_InfoCardslider_0_null",
    "InfoCardViewSlider",
    "InfoCard slider",
    "",
    { PreviewInfoCardSlider() }
)
