/*
 * Registers the small top navigation preview under the Showkase Top Navigation group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Calls the same OCTopNavigationSmallPreview as the three Default Group variant entries.
 */
val topNavigationSmallComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationSmall_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Small",
  componentKDoc = "",
    component = { OCTopNavigationSmallPreview() }
)
