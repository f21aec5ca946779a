/*
 * Builds a list of Showkase browser entries for the portrait spinner preview from a new
 * SpinnerTestPreviewProvider. The sequence is consumed once, so the list keeps the provider's
 * iteration order, and index 0 is its first value.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
val spinnerPortraitComponents: List<ShowkaseBrowserComponent> = SpinnerTestPreviewProvider().values.iterator().asSequence()
    .mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.spinner.preview_null_DefaultGroup_PreviewSpinner-portrait_0_null_$idx",
            "Default Group",
            "PreviewSpinner - portrait",
            "",
            {
                // Renders the captured value on demand; building the list does not compose
                // anything.
                SpinnerPreview(data)
            }
        )
    }.toList()
