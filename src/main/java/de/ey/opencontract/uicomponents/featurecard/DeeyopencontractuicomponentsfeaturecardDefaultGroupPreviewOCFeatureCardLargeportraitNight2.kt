/*
 * Builds one Showkase browser entry for each feature card preview provider value, labelled
 * portrait night, and each entry renders the large card with its value.
 */
package de.ey.opencontract.uicomponents.featurecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Keys follow the same scheme as the other variant lists, with `portraitNight_2` and the value's
 * position appended, so two values yield `_0` and `_1`.
 */
val OCFeatureCardPortraitNightComponents: List<ShowkaseBrowserComponent> =
    OCFeatureCardPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.featurecard_null_DefaultGroup_PreviewOCFeatureCardLarge-portraitNight_2_null_$index",
            "Default Group",
            "PreviewOCFeatureCardLarge - portraitNight",
            "",
            { PreviewOCFeatureCardLarge(data) },
        )
    }.toList()
