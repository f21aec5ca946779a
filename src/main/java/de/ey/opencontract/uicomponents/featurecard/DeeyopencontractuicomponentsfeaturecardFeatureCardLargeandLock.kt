/*
 * Registers a single Showkase browser entry, in group "Feature Card" and named "Large and Lock",
 * that renders PreviewOCFeatureCardLargeLocked with no preview parameter.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardFeatureCardLargeandLock")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsfeaturecardFeatureCardLargeandLock: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_FeatureCard_LargeandLock_0_null", "Feature Card", "Large and Lock", "", { PreviewOCFeatureCardLargeLocked() })
