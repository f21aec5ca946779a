/*
 * Maps each non-null value of an EventCardTestPreviewProvider to a Showkase browser entry that
 * draws PreviewOCEventCard with that value, in Default Group under the landscape label.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index counts only the non-null values that survive the filter, and the literal 1 and the
 * landscape segment keep these keys apart from the night list.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCEventCardlandscape1: List<ShowkaseBrowserComponent> =
    EventCardTestPreviewProvider()
        .values
        .asSequence()
        .filterNotNull()
        .mapIndexed { index, previewParam ->
            val id =
                "de.ey.opencontract.uicomponents.imagecard" + "_" + "null" + "_" + "DefaultGroup" +
                    "_" + "PreviewOCEventCard" + "-" + "landscape" + "_" + 1 + "_" + "null" + "_" +
                    index

            // Example key for index 2:
            // de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCEventCard-landscape_1_null_2.
            ShowkaseBrowserComponent(
                id,
                "Default Group",
                "PreviewOCEventCard" + " - " + "landscape",
                "",
                { PreviewOCEventCard(previewParam) }
            )
        }
        .toList()
