/*
 * Registers OCSliderPreviews with the Showkase browser under its own Slider group instead of
 * Default Group.
 */
package de.ey.opencontract.uicomponents.slider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Both the group and the name are "Slider", and the fourth argument is empty.
 */
val sliderSliderComponent: ShowkaseBrowserComponent = com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
"de.ey.opencontract.uicomponents.slider_null_Slider_Slider_0_null", "Slider", "Slider", "", component = {
de.ey.opencontract.uicomponents.slider.OCSliderPreviews()
})
