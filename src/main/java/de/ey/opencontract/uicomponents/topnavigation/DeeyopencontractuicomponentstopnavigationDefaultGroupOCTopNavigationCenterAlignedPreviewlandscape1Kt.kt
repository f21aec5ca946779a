/*
 * Wraps centerAlignedPreviewLandscape in a ShowkaseBrowserComponent listed under "Default Group".
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key and the display name both say landscape, and the fourth argument leaves the description
 * empty.
 */
val centerAlignedLandscapeBrowserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationCenterAlignedPreview-landscape_1_null", "Default Group", "OCTopNavigationCenterAlignedPreview - landscape", "", centerAlignedPreviewLandscape)
