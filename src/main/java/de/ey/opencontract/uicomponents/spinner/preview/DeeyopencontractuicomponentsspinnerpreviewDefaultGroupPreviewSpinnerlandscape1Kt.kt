/*
 * Builds a list of Showkase browser entries for the landscape spinner preview, one per value of a
 * new SpinnerTestPreviewProvider. toList forces the lazy sequence, so the values are read once,
 * when this top-level property is initialized.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One browser entry per preview parameter, keyed by its index.
val spinnerLandscapeComponents: List<ShowkaseBrowserComponent> = SpinnerTestPreviewProvider().values.iterator().asSequence()
    .mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.spinner.preview_null_DefaultGroup_PreviewSpinner-landscape_1_null_$idx",
            "Default Group",
            "PreviewSpinner - landscape",
            "",
            {
                // Captures this entry's value; SpinnerPreview runs only when the lambda is
                // invoked, not while the list is built.
                SpinnerPreview(data)
            }
        )
    }.toList()
