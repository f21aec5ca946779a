/*
 * Builds the Showkase browser entries for the landscape PreviewOCPill group: one entry per
 * PillTestPreviewProvider value, each rendering previewOCPill with that value.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index suffix keeps each entry ID distinct, and toList runs the sequence once, when the
 * property is initialized.
 */
val deeyopencontractuicomponentspillsnapshottestDefaultGroupPreviewOCPilllandscape1: List<ShowkaseBrowserComponent> =
    PillTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: PillTestPreviewProvider.PillComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.pill.snapshottest_null_DefaultGroup_PreviewOCPill-landscape_1_null_$index",
                "Default Group",
                "PreviewOCPill - landscape",
                "",
                @androidx.compose.runtime.Composable { previewOCPill(data) }
            )
}.toList()
