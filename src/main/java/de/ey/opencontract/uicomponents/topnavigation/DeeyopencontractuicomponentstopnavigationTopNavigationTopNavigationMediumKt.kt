/*
 * Registers the medium top navigation preview under the Showkase Top Navigation group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda defers rendering to OCTopNavigationMediumPreview until Showkase draws the entry.
 */
val topNavigationMediumComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationMedium_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Medium",
  componentKDoc = "",
    component = { OCTopNavigationMediumPreview() }
)
