/*
 * Lists Showkase entries under group Title and name OCTitle, one per OCTitlePreviewProvider value.
 * Each entry still renders PreviewOCTitle with that value.
 */
package de.ey.opencontract.uicomponents.title

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries a trailing index per value, and the sequence is read in full into the list.
 */
val deeyopencontractuicomponentstitleTitleOCTitle: List<ShowkaseBrowserComponent> =
    OCTitlePreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.title_null_Title_OCTitle_0_null_$index",
            "Title",
            "OCTitle",
            "",
            { PreviewOCTitle(data) }
        )
    }.toList()
