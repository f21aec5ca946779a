/*
 * Builds one Showkase browser entry for each feature card preview provider value, labelled
 * landscape night, and each entry renders the large card with the value it captured.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A new provider instance is read here, separately from the other lists. Each lambda captures its
 * own `data`, so entries never share a value.
 */
val OCFeatureCardLandscapeNightComponents: List<ShowkaseBrowserComponent> =
    OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLarge-landscapeNight_3_null_$index",
            "Default Group",
            "PreviewOCFeatureCardLarge - landscapeNight",
            "",
            { PreviewOCFeatureCardLarge(data) },
        )
    }.toList()
