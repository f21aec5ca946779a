/*
 * Registers the small green-background top navigation preview with the Showkase Top Navigation
 * group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renders through OCTopNavigationSmallGreenPreview, the green counterpart of
 * topNavigationSmallComponent.
 */
val topNavigationSmallGreenBackgroundComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationSmallGreenBackground_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Small Green Background",
  componentKDoc = "",
    component = { OCTopNavigationSmallGreenPreview() }
)
