/*
 * Registers the center-aligned top navigation preview under the Showkase Top Navigation group.
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key's TopNavigationCenterAligned segment mirrors componentName with the spaces removed.
 */
val topNavigationCenterAlignedComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_TopNavigation_TopNavigationCenterAligned_0_null",
  group = "Top Navigation",
  componentName = "Top Navigation Center Aligned",
  componentKDoc = "",
    component = { OCTopNavigationCenterAlignedPreview() }
)
