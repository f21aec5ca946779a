/*
 * Registers the medium green-background top navigation preview with the Showkase Top Navigation
 * group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renders through OCTopNavigationMediumGreenPreview, the green counterpart of
 * topNavigationMediumComponent.
 */
val topNavigationMediumGreenBackgroundComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationMediumGreenBackground_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Medium Green Background",
  componentKDoc = "",
    component = { OCTopNavigationMediumGreenPreview() }
)
