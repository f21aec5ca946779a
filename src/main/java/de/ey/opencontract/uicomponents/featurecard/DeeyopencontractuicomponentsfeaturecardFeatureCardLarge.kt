/*
 * Builds one Showkase browser entry per value of OCFeatureCardPreviewProvider, in group "Feature
 * Card" and named "Large". Each entry renders PreviewOCFeatureCardLarge with its value, and the
 * trailing index keeps the keys distinct.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsfeaturecardFeatureCardLarge: List<ShowkaseBrowserComponent> =
    OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.featurecard_null_FeatureCard_Large_0_null_$index", "Feature Card", "Large", "",
            { PreviewOCFeatureCardLarge(previewParam) }
        )
    }.toList()
