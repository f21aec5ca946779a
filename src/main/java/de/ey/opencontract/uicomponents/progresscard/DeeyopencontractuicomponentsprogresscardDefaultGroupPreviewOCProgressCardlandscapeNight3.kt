/*
 * Wraps each OCProgressCardPreviewProvider value in a Showkase browser entry named for the
 * landscapeNight preview in Default Group.
 */
package de.ey.opencontract.uicomponents.progresscard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty provider yields an empty list of entries.
 */
val deeyopencontractuicomponentsprogresscardDefaultGroupPreviewOCProgressCardlandscapeNight3: List<ShowkaseBrowserComponent> = OCProgressCardPreviewProvider()
    .values
    .mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.progresscard_null_DefaultGroup_PreviewOCProgressCard-landscapeNight_3_null_$index",
            "Default Group",
            "PreviewOCProgressCard - landscapeNight",
            "",
            {
                // Each lambda captures its own data, so the entry at index n shows the provider's
                // n-th value.
                PreviewOCProgressCard(data)
            }
        )
    }
    .toList()
