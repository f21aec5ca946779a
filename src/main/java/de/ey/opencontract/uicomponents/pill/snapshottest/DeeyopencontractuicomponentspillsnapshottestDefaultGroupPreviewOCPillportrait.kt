/*
 * Builds one browser entry per value from PillTestPreviewProvider, each drawing previewOCPill with
 * that value.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Appending the index i keeps each componentKey distinct across the provider's values.
 */
val deeyopencontractuicomponentspillsnapshottestDefaultGroupPreviewOCPillportrait = PillTestPreviewProvider().values.mapIndexed { i, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "de.ey.opencontract.uicomponents.pill.snapshottest_null_DefaultGroup_PreviewOCPill-portrait_0_null_$i",
        group = "Default Group",
        componentName = "PreviewOCPill - portrait",
        componentKDoc = "",
        component = {
            previewOCPill(
                previewData = previewParam
            )
        }
    )
}.toList()
