package de.ey.opencontract.uicomponents.slider

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser component per value of the preview parameter provider, keyed by its index
val previews: List<ShowkaseBrowserComponent> = SliderPreviewProvider().values.mapIndexed { index, previewParam -> com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
  "de.ey.opencontract.uicomponents.slider_null_DefaultGroup_PreviewSlider_0_null_$index", "Default Group", "PreviewSlider", "", component = {
// Renders one provider value; the index appended to the key keeps each entry's key distinct.
de.ey.opencontract.uicomponents.slider.PreviewSlider(previewParam)
}) }.toList()
