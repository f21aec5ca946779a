/*
 * Lists the provider's values as Showkase browser entries under the Progress Card group and the
 * OCProgressCard name.
 */
package de.ey.opencontract.uicomponents.progresscard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index at the end of the key separates entries built from different provider values.
 */
val deeyopencontractuicomponentsprogresscardProgressCardOCProgressCard: List<ShowkaseBrowserComponent> = OCProgressCardPreviewProvider()
    .values
    .mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.progresscard_null_ProgressCard_OCProgressCard_0_null_$index",
            "Progress Card",
            "OCProgressCard",
            "",
            {
                // Calls the preview composable, not OCProgressCard directly, with the captured
                // value.
                PreviewOCProgressCard(data)
            }
        )
    }
    .toList()
