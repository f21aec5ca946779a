/*
 * Registers OCSliderPreviews with the Showkase browser as a portrait-night entry in Default Group.
 */
package de.ey.opencontract.uicomponents.slider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The call passes no theme or orientation, so "portraitNight" lives only in the key and the
 * display name.
 */
val defaultGroupOCSliderPreviewsPortraitNight2Component: ShowkaseBrowserComponent = com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
"de.ey.opencontract.uicomponents.slider_null_DefaultGroup_OCSliderPreviews-portraitNight_2_null", "Default Group", "OCSliderPreviews - portraitNight", "", component = {
de.ey.opencontract.uicomponents.slider.OCSliderPreviews()
})
