/*
 * Registers OCSliderPreviews with the Showkase browser as an entry in Default Group.
 */
package de.ey.opencontract.uicomponents.slider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The composable is called with no arguments, so "landscape" appears only in the key and the
 * display name.
 */
val defaultGroupOCSliderPreviewsLandscape1Component: ShowkaseBrowserComponent = com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
"de.ey.opencontract.uicomponents.slider_null_DefaultGroup_OCSliderPreviews-landscape_1_null", "Default Group", "OCSliderPreviews - landscape", "", component = {
de.ey.opencontract.uicomponents.slider.OCSliderPreviews()
})
