/*
 * Builds one Showkase browser entry for each value of the feature card preview provider, labelled
 * landscape, and each entry renders the large card with its own value.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built eagerly when this property initializes, and an empty provider gives an empty
 * list. The index suffix keeps each key distinct, for example `_0` and `_1` for two values.
 */
val OCFeatureCardLandscapeComponents: List<ShowkaseBrowserComponent> =
    OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLarge-landscape_1_null_$index",
            "Default Group",
            "PreviewOCFeatureCardLarge - landscape",
            "",
            { PreviewOCFeatureCardLarge(data) },
        )
    }.toList()
