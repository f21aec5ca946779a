/*
 * Registers the locked large feature card preview as one Showkase browser entry for the landscape
 * variant in the default group.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardLargeLockedlandscape1")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The description is empty, and the lambda calls the no-argument preview only when invoked, so
 * orientation lives only in the key and name strings.
 */
val OCFeatureCardLockedLandscapeComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLargeLocked-landscape_1_null",
    "Default Group",
    "PreviewOCFeatureCardLargeLocked - landscape",
    "",
    { PreviewOCFeatureCardLargeLocked() },
)
