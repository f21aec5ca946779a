/*
 * Produces the portraitNight preview entries for the Showkase browser, one per provider value,
 * each drawing PreviewOCProgressCard with that value in Default Group.
 */
package de.ey.opencontract.uicomponents.progresscard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the trailing index varies between keys, for example _0 for the first value, so keys in this
 * list never collide.
 */
val deeyopencontractuicomponentsprogresscardDefaultGroupPreviewOCProgressCardportraitNight2: List<ShowkaseBrowserComponent> = OCProgressCardPreviewProvider()
    .values
    .mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.progresscard_null_DefaultGroup_PreviewOCProgressCard-portraitNight_2_null_$index",
            "Default Group",
            "PreviewOCProgressCard - portraitNight",
            "",
            {
                PreviewOCProgressCard(data)
            }
        )
    }
    .toList()
