/*
 * Defines the single Showkase browser entry for the landscape preview of the small locked feature
 * card.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * No provider is involved, so the id has no index suffix.
 */
public val featureCardSmallLockedLandscapeComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallLocked-landscape_1_null", "Default Group", "PreviewOCFeatureCardSmallLocked - landscape", "", { PreviewOCFeatureCardSmallLocked() })
