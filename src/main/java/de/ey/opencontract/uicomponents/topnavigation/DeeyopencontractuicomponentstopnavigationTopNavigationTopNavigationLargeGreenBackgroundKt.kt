/*
 * Registers the large green-background top navigation preview with the Showkase Top Navigation
 * group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renders through OCTopNavigationLargeGreenPreview, the green counterpart of
 * topNavigationLargeComponent.
 */
val topNavigationLargeGreenBackgroundComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationLargeGreenBackground_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Large Green Background",
  componentKDoc = "",
    component = { OCTopNavigationLargeGreenPreview() }
)
