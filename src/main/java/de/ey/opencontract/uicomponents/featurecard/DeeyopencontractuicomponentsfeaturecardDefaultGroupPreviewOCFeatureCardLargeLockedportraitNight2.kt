/*
 * Registers the locked large feature card preview as one Showkase browser entry, labelled for the
 * portrait night variant.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardDefaultGroupPreviewOCFeatureCardLargeLockedportraitNight2")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key differs from the other locked entries by its variant text and number, while the rendered
 * preview call is the same.
 */
val OCFeatureCardLockedPortraitNightComponent = ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLargeLocked-portraitNight_2_null",
    "Default Group",
    "PreviewOCFeatureCardLargeLocked - portraitNight",
    "",
    { PreviewOCFeatureCardLargeLocked() },
)
