/*
 * Registers a portrait night Showkase browser entry for the small top navigation preview, under
 * Default Group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and componentName differ from the landscape entries, and componentKDoc stays empty.
 */
val ocTopNavigationSmallPreviewPortraitNightComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationSmallPreview-portraitNight_2_null",
  group = "Default Group",
  componentName = "OCTopNavigationSmallPreview - portraitNight",
  componentKDoc = "",
    component = { OCTopNavigationSmallPreview() }
)
