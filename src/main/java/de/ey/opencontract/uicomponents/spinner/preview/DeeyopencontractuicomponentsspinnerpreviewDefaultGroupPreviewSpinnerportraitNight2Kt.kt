/*
 * Builds a list of Showkase browser entries for the portraitNight spinner preview, one per
 * provider value. If the provider yields no values, the list is empty and no entry is added.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
val spinnerPortraitNightComponents: List<ShowkaseBrowserComponent> = SpinnerTestPreviewProvider().values.iterator().asSequence()
    .mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.spinner.preview_null_DefaultGroup_PreviewSpinner-portraitNight_2_null_$idx",
            "Default Group",
            "PreviewSpinner - portraitNight",
            "",
            {
                // The content passed to the browser; it shows the spinner for the captured
                // parameter value.
                SpinnerPreview(data)
            }
        )
    }.toList()
