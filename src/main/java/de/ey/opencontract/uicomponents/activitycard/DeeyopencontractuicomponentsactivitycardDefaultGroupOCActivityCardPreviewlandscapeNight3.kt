/*
 * Builds the Showkase browser entries for the landscapeNight OCActivityCardPreview, one entry per
 * provider data item.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList runs the provider's sequence once, and each id gets the item's index, so a single yielded
 * item ends in "_0".
 */
val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardPreviewlandscapeNight3 = OCActivityCardDataProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardPreview-landscapeNight_3_null_" + index,
        "Default Group",
        "OCActivityCardPreview - landscapeNight",
        "",
        { OCActivityCardPreview(data) }
    )
}.toList()
