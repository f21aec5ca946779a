/*
 * Wraps each OCDividerPreviewProvider sample in a Default Group browser entry labelled
 * landscapeNight, built from a fresh provider instance.
 */
package de.ey.opencontract.uicomponents.divider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The variant name plus the index keep each id apart from the sibling lists and from the other
 * samples.
 */
public val deeyopencontractuicomponentsdividerpreviewDefaultGroupPreviewOCDividerlandscapeNight3: List<ShowkaseBrowserComponent> = OCDividerPreviewProvider().values.iterator().asSequence().mapIndexed {
    index, data ->

    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.divider.preview_null_DefaultGroup_PreviewOCDivider-landscapeNight_3_null_$index",
        "Default Group",
        "PreviewOCDivider - landscapeNight",
        "",
        {
            previewOCDivider(data)
        }
    )
}.toList()
