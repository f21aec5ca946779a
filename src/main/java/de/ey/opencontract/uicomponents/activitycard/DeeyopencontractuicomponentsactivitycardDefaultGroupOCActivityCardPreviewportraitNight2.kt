/*
 * Builds the Showkase browser entries for the portraitNight OCActivityCardPreview, one entry per
 * provider data item.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The group and name strings are the same for every entry in this list, so only the trailing index
 * tells one entry's id from the next.
 */
val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardPreviewportraitNight2 = OCActivityCardDataProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardPreview-portraitNight_2_null_" + index,
        "Default Group",
        "OCActivityCardPreview - portraitNight",
        "",
        { OCActivityCardPreview(data) }
    )
}.toList()
