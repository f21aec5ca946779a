/*
 * Wraps centerAlignedGreenPreviewLandscapeNight in a ShowkaseBrowserComponent for the Showkase
 * browser's "Default Group".
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key repeats the group, preview name and variant shown to users, so renaming one means
 * editing both.
 */
val centerAlignedGreenLandscapeNightBrowserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationCenterAlignedGreenPreview-landscapeNight_3_null", "Default Group", "OCTopNavigationCenterAlignedGreenPreview - landscapeNight", "", centerAlignedGreenPreviewLandscapeNight)
