/*
 * Wraps each OCDividerPreviewProvider sample in a Default Group browser entry, labelled landscape,
 * that renders it through previewOCDivider.
 */
package de.ey.opencontract.uicomponents.divider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps the ids distinct, so the four samples get suffixes 0 to 3.
 */
public val deeyopencontractuicomponentsdividerpreviewDefaultGroupPreviewOCDividerlandscape1: List<ShowkaseBrowserComponent> = OCDividerPreviewProvider().values.iterator().asSequence().mapIndexed {
    index, data ->

    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.divider.preview_null_DefaultGroup_PreviewOCDivider-landscape_1_null_$index",
        "Default Group",
        "PreviewOCDivider - landscape",
        "",
        {
            previewOCDivider(data)
        }
    )
}.toList()
