/*
 * Defines one Showkase browser entry for the portraitNight preview of the small locked card.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id differs from the other locked entries only in its orientation segment and number.
 */
public val featureCardSmallLockedPortraitNightComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardSmallLocked-portraitNight_2_null", "Default Group", "PreviewOCFeatureCardSmallLocked - portraitNight", "", { PreviewOCFeatureCardSmallLocked() })
