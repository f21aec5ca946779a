/*
 * Builds one Showkase browser entry per value that ProgressBarPreviewProvider yields, each drawing
 * PreviewProgressBar with that value.
 */
package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index is appended to each id so that entries built from the same preview stay distinct, and
 * toList builds the whole list once.
 */
public val deeyopencontractuicomponentsprogressbarDefaultGroupPreviewProgressBar: List<ShowkaseBrowserComponent> = ProgressBarPreviewProvider().values.iterator().asSequence().mapIndexed{ index, data ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.progressbar_null_DefaultGroup_PreviewProgressBar_0_null_"+index,
        "Default Group",
        "PreviewProgressBar",
        "",
        @Composable {
            de.ey.opencontract.uicomponents.progressbar.PreviewProgressBar(data)
        }
    )
}.toList()
