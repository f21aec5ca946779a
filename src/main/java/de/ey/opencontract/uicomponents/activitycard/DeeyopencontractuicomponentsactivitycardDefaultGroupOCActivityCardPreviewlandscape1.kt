/*
 * Builds the Showkase browser entries for the landscape OCActivityCardPreview, one entry per item
 * that OCActivityCardDataProvider yields.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index keeps each id distinct when the provider yields several items, and each
 * entry's lambda renders its own data item.
 */
val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardPreviewlandscape1 = OCActivityCardDataProvider().values.iterator().asSequence().mapIndexed { index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardPreview-landscape_1_null_" + index,
        "Default Group",
        "OCActivityCardPreview - landscape",
        "",
        { OCActivityCardPreview(data) }
    )
}.toList()
