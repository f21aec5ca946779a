/*
 * Wraps centerAlignedGreenPreviewLandscape in a ShowkaseBrowserComponent so the Showkase browser
 * lists it under "Default Group".
 */
package de.ey.opencontract.uicomponents.topnavigation

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves this entry without description text.
 */
val centerAlignedGreenLandscapeBrowserComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.topnavigation_null_DefaultGroup_OCTopNavigationCenterAlignedGreenPreview-landscape_1_null", "Default Group", "OCTopNavigationCenterAlignedGreenPreview - landscape", "", centerAlignedGreenPreviewLandscape)
