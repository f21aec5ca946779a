/*
 * Wraps centerAlignedGreenPreviewPortraitNight in a ShowkaseBrowserComponent listed under "Default
 * Group".
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries the suffix 2, the same as the file name, and the fourth argument is an empty
 * description.
 */
val centerAlignedGreenPortraitNightBrowserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationCenterAlignedGreenPreview-portraitNight_2_null", "Default Group", "OCTopNavigationCenterAlignedGreenPreview - portraitNight", "", centerAlignedGreenPreviewPortraitNight)
