/*
 * Registers OCSliderPreviews with the Showkase browser as a landscape-night entry in Default
 * Group.
 */
package de.ey.opencontract.uicomponents.slider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key suffix, the index 3 and the display name differ from the sibling entries; the
 * rendered call is the same.
 */
val defaultGroupOCSliderPreviewsLandscapeNight3Component: ShowkaseBrowserComponent = com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
"de.ey.opencontract.uicomponents.slider_null_DefaultGroup_OCSliderPreviews-landscapeNight_3_null", "Default Group", "OCSliderPreviews - landscapeNight", "", component = {
de.ey.opencontract.uicomponents.slider.OCSliderPreviews()
})
