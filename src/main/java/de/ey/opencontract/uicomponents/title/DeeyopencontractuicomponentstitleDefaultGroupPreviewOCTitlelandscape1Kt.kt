/*
 * Builds one Showkase browser entry for each value of OCTitlePreviewProvider, and each entry
 * renders PreviewOCTitle with that value in the Default Group.
 */
package de.ey.opencontract.uicomponents.title

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key ends in the sequence index, so each value gets its own key, for example suffix 0 and
 * suffix 1 for two values. If the provider yields nothing, the list is empty.
 */
val deeyopencontractuicomponentstitleDefaultGroupPreviewOCTitlelandscape1: List<ShowkaseBrowserComponent> =
    OCTitlePreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.title_null_DefaultGroup_PreviewOCTitle-landscape_1_null_$index",
            "Default Group",
            "PreviewOCTitle - landscape",
            "",
            { PreviewOCTitle(data) }
        )
    }.toList()
