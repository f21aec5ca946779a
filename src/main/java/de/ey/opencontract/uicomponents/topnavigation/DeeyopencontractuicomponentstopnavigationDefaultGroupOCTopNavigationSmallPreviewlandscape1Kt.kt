/*
 * Registers a landscape Showkase browser entry for the small top navigation preview, under Default
 * Group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Landscape shows only in the key and name, because the lambda passes no orientation argument.
 */
val ocTopNavigationSmallPreviewLandscapeComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationSmallPreview-landscape_1_null",
  group = "Default Group",
  componentName = "OCTopNavigationSmallPreview - landscape",
  componentKDoc = "",
    component = { OCTopNavigationSmallPreview() }
)
