/*
 * Registers the info card slider preview as a Showkase browser entry labelled landscapeNight,
 * under the Default Group heading.
 */
package de.ey.opencontract.uicomponents.infocardslider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and label set this entry apart; the content is the same PreviewInfoCardSlider()
 * call.
 */
public val infoCardSliderLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.infocardslider_null_DefaultGroup_PreviewInfoCardSlider-landscapeNight_3_null",
    "Default Group",
    "PreviewInfoCardSlider - landscapeNight",
    "",
    { PreviewInfoCardSlider() }
)
