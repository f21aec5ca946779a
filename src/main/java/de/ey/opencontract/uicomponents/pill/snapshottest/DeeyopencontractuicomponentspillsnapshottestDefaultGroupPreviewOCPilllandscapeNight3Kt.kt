/*
 * Builds the Showkase browser entries for the landscapeNight PreviewOCPill group, one per
 * PillTestPreviewProvider value; only the ID and name differ from the landscape list.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * With three provider values, the IDs end in _0, _1 and _2, in the order the provider yields them.
 */
val deeyopencontractuicomponentspillsnapshottestDefaultGroupPreviewOCPilllandscapeNight3: List<ShowkaseBrowserComponent> =
    PillTestPreviewProvider().values.iterator().asSequence().mapIndexed { index: Int, data: PillTestPreviewProvider.PillComponentData ->
            ShowkaseBrowserComponent(
                "de.ey.opencontract.uicomponents.pill.snapshottest_null_DefaultGroup_PreviewOCPill-landscapeNight_3_null_$index",
                "Default Group",
                "PreviewOCPill - landscapeNight",
                "",
                @androidx.compose.runtime.Composable { previewOCPill(data) }
            )
}.toList()
