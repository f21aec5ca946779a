/*
 * Turns each non-null value of an EventCardMultiLineTestPreviewProvider into one Showkase browser
 * entry that renders PreviewOCEventCardMultiLine with that value, listed under Default Group as
 * the portrait variant.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Nulls are dropped before mapIndexed, so the index counts only the kept values: for values [a,
 * null, b] the indexes are 0 and 1.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCEventCardMultiLineportrait: List<ShowkaseBrowserComponent> =
    EventCardMultiLineTestPreviewProvider()
        .values
        .asSequence()
        .filterNotNull()
        .mapIndexed { index, previewParam ->
            val id =
                "de.ey.opencontract.uicomponents.imagecard" + "_" + "null" + "_" + "DefaultGroup" +
                    "_" + "PreviewOCEventCardMultiLine" + "-" + "portrait" + "_" + 0 + "_" + "null" +
                    "_" + index

            // For index 0 the key is
            // de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCardMultiLine-portrait_0_null_0.
            ShowkaseBrowserComponent(
                id,
                "Default Group",
                "PreviewOCEventCardMultiLine" + " - " + "portrait",
                "",
                { PreviewOCEventCardMultiLine(previewParam) }
            )
        }
        .toList()
