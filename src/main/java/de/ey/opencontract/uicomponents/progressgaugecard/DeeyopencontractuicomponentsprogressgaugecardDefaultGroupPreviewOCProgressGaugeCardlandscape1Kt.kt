/*
 * Builds a list of browser entries from the gauge card provider's values, one per value, each
 * showing that value's landscape preview under the default group.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index from mapIndexed ends each key, which keeps entries from the same provider distinct.
 */
val deeyopencontractuicomponentsprogressgaugecardDefaultGroupPreviewOCProgressGaugeCardlandscape1 : List<ShowkaseBrowserComponent> = OCProgressGaugeCardPreviewProvider().values.iterator().asSequence().mapIndexed { position, previewParam -> ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressgaugecard_null_DefaultGroup_PreviewOCProgressGaugeCard-landscape_1_null_$position",
        "Default Group",
        "PreviewOCProgressGaugeCard - landscape",
        "",
        @Composable {
            PreviewOCProgressGaugeCard(previewParam)
        },
) }.toList()
