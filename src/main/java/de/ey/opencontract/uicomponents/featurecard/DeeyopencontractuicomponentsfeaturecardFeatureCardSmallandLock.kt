/*
 * Registers a single Showkase browser entry, in group "Feature Card" and named "Small and Lock",
 * that renders PreviewOCFeatureCardSmallLocked with no preview parameter.
 */
@file:JvmName("DeeyopencontractuicomponentsfeaturecardFeatureCardSmallandLock")

package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsfeaturecardFeatureCardSmallandLock: ShowkaseBrowserComponent =
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.featurecard_null_FeatureCard_SmallandLock_0_null", "Feature Card", "Small and Lock", "", { PreviewOCFeatureCardSmallLocked() })
