/*
 * Defines one Showkase browser entry, labelled landscapeNight under Default Group, that renders
 * PreviewOCFeatureCardSmallLocked.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The lambda defers rendering until the browser shows this entry.
 */
public val featureCardSmallLockedLandscapeNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallLocked-landscapeNight_3_null", "Default Group", "PreviewOCFeatureCardSmallLocked - landscapeNight", "", { PreviewOCFeatureCardSmallLocked() })
