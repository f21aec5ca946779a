/*
 * Builds the same kind of list for the night landscape variant, with its own key and name and a
 * fresh provider instance.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each entry has an empty description and a key ending in its position, counting 0, 1, … in
 * provider order.
 */
val deeyopencontractuicomponentsprogressgaugecardDefaultGroupPreviewOCProgressGaugeCardlandscapeNight3 : List<ShowkaseBrowserComponent> = OCProgressGaugeCardPreviewProvider().values.iterator().asSequence().mapIndexed { position, previewParam -> ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressgaugecard_null_DefaultGroup_PreviewOCProgressGaugeCard-landscapeNight_3_null_$position",
        "Default Group",
        "PreviewOCProgressGaugeCard - landscapeNight",
        "",
        @Composable {
            PreviewOCProgressGaugeCard(previewParam)
        },
) }.toList()
