/*
 * Registers the same locked large feature card preview as one Showkase browser entry, labelled for
 * the landscape night variant.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardLargeLockedlandscapeNight3")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This differs from the landscape entry only in the key and name strings; the lambda makes the
 * identical no-argument preview call.
 */
val OCFeatureCardLockedLandscapeNightComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLargeLocked-landscapeNight_3_null",
    "Default Group",
    "PreviewOCFeatureCardLargeLocked - landscapeNight",
    "",
    { PreviewOCFeatureCardLargeLocked() },
)
