/*
 * Turns every value from OCProgressCardPreviewProvider into a Showkase browser entry that renders
 * PreviewOCProgressCard with that value, listed under Default Group as the landscape preview.
 */
package de.ey.opencontract.uicomponents.progresscard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps each key unique, so two provider values give keys ending _0 and _1.
 */
val deeyopencontractuicomponentsprogresscardDefaultGroupPreviewOCProgressCardlandscape1: List<ShowkaseBrowserComponent> = OCProgressCardPreviewProvider()
    .values
    .mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.progresscard_null_DefaultGroup_PreviewOCProgressCard-landscape_1_null_$index",
            "Default Group",
            "PreviewOCProgressCard - landscape",
            "",
            {
                PreviewOCProgressCard(data)
            }
        )
    }
    .toList()
