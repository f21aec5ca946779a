/*
 * Registers a landscape night Showkase browser entry for the small top navigation preview, under
 * Default Group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The render lambda is identical to the plain landscape entry's, so only the key and name set it
 * apart.
 */
val ocTopNavigationSmallPreviewLandscapeNightComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationSmallPreview-landscapeNight_3_null",
  group = "Default Group",
  componentName = "OCTopNavigationSmallPreview - landscapeNight",
  componentKDoc = "",
    component = { OCTopNavigationSmallPreview() }
)
