/*
 * Same pipeline as the portrait list, but labelled portraitNight and keyed with the literal 2, so
 * its keys differ from the portrait entries even though both render PreviewOCEventCardMultiLine
 * from the same kind of provider.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A fresh provider instance is created here, so its values are read separately from the portrait
 * list.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCEventCardMultiLineportraitNight2: List<ShowkaseBrowserComponent> =
    EventCardMultiLineTestPreviewProvider()
        .values
        .asSequence()
        .filterNotNull()
        .mapIndexed { index, previewParam ->
            val id =
                "de.ey.opencontract.uicomponents.imagecard" + "_" + "null" + "_" + "DefaultGroup" +
                    "_" + "PreviewOCEventCardMultiLine" + "-" + "portraitNight" + "_" + 2 + "_" +
                    "null" + "_" + index

            // The lambda captures previewParam, so each entry draws the card with its own value
            // only when the browser invokes it.
            ShowkaseBrowserComponent(
                id,
                "Default Group",
                "PreviewOCEventCardMultiLine" + " - " + "portraitNight",
                "",
                { PreviewOCEventCardMultiLine(previewParam) }
            )
        }
        .toList()
