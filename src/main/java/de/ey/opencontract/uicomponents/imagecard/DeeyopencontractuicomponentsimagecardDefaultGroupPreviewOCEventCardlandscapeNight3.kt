/*
 * Builds the landscapeNight browser entries for PreviewOCEventCard from the same kind of provider
 * as the landscape list, differing only in label and key.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty provider, or one holding only nulls, yields an empty list, and toList runs the whole
 * sequence when the property is initialized.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCEventCardlandscapeNight3: List<ShowkaseBrowserComponent> =
    EventCardTestPreviewProvider()
        .values
        .asSequence()
        .filterNotNull()
        .mapIndexed { index, previewParam ->
            val id =
                "de.ey.opencontract.uicomponents.imagecard" + "_" + "null" + "_" + "DefaultGroup" +
                    "_" + "PreviewOCEventCard" + "-" + "landscapeNight" + "_" + 3 + "_" + "null" +
                    "_" + index

            // The display name reads PreviewOCEventCard - landscapeNight, while the key uses a
            // hyphen without spaces and the literal 3.
            ShowkaseBrowserComponent(
                id,
                "Default Group",
                "PreviewOCEventCard" + " - " + "landscapeNight",
                "",
                { PreviewOCEventCard(previewParam) }
            )
        }
        .toList()
