/*
 * Wraps each value from MotivationCardTestPreviewProvider as a Showkase browser entry that renders
 * PreviewOCMotivationCard with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed adds the value's position to the end of each key, so the first value ends in 0 and
 * the second in 1, which keeps the keys apart.
 */
val motivationCardPortraitComponents =
    MotivationCardTestPreviewProvider().values.iterator().asSequence().mapIndexed { idx, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMotivationCard-portrait_0_null_$idx",
            "Default Group",
            "PreviewOCMotivationCard - portrait",
            "",
            { PreviewOCMotivationCard(data) }
        )
    }.toList()
