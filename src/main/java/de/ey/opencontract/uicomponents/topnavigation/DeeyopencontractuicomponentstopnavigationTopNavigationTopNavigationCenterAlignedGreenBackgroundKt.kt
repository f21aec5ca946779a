/*
 * Registers the green center-aligned top navigation preview in the Showkase Top Navigation group,
 * apart from Default Group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Rendering is deferred to this lambda, which calls OCTopNavigationCenterAlignedGreenPreview with
 * no arguments.
 */
val topNavigationCenterAlignedGreenBackgroundComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationCenterAlignedGreenBackground_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Center Aligned Green Background",
  componentKDoc = "",
    component = { OCTopNavigationCenterAlignedGreenPreview() }
)
