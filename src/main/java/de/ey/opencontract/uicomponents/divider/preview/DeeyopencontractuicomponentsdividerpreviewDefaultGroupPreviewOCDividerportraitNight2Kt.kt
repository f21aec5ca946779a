/*
 * Wraps each OCDividerPreviewProvider sample in a Default Group browser entry labelled
 * portraitNight.
 */
package de.ey.opencontract.uicomponents.divider.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsdividerpreviewDefaultGroupPreviewOCDividerportraitNight2: List<ShowkaseBrowserComponent> = OCDividerPreviewProvider().values.iterator().asSequence().mapIndexed {
    index, data ->

    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.divider.preview_null_DefaultGroup_PreviewOCDivider-portraitNight_2_null_$index",
        "Default Group",
        "PreviewOCDivider - portraitNight",
        "",
        {
            // The lambda captures its own data, so each of the four entries draws a different
            // sample.
            previewOCDivider(data)
        }
    )
}.toList()
