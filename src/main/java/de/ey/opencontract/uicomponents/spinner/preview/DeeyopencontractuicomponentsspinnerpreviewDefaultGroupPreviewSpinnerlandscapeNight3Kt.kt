/*
 * Builds a list of Showkase browser entries for the landscapeNight spinner preview, one per
 * provider value. Every entry shares the same group and name and has an empty KDoc string, so only
 * the index suffix tells the keys apart.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
val spinnerLandscapeNightComponents: List<ShowkaseBrowserComponent> = SpinnerTestPreviewProvider().values.iterator().asSequence()
    .mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.spinner.preview_null_DefaultGroup_PreviewSpinner-landscapeNight_3_null_$idx",
            "Default Group",
            "PreviewSpinner - landscapeNight",
            "",
            {
                // Each lambda holds its own captured data, so entries render different parameters
                // even though they share a name.
                SpinnerPreview(data)
            }
        )
    }.toList()
