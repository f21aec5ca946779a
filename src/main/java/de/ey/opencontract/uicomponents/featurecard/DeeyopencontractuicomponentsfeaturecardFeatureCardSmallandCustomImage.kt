/*
 * Builds one Showkase browser entry per value of OCFeatureCardPreviewProvider, in group "Feature
 * Card" and named "Small and Custom Image". Each entry renders PreviewOCFeatureCardSmallCustom
 * with its value, and the trailing index, such as _0 or _1, keeps the keys distinct.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsfeaturecardFeatureCardSmallandCustomImage: List<ShowkaseBrowserComponent> =
    OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.featurecard_null_FeatureCard_SmallandCustomImage_0_null_$index", "Feature Card", "Small and Custom Image", "",
            { PreviewOCFeatureCardSmallCustom(previewParam) }
        )
    }.toList()
