/*
 * Registers the large top navigation preview under the Showkase Top Navigation group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda defers rendering to OCTopNavigationLargePreview until Showkase draws the entry.
 */
val topNavigationLargeComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationLarge_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Large",
  componentKDoc = "",
    component = { OCTopNavigationLargePreview() }
)
