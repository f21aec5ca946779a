/*
 * Builds one browser entry per value from PillTestPreviewProvider, each drawing previewOCPill with
 * that value.
 */
package de.ey.opencontract.uicomponents.pill.snapshottest

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and name differ from the portrait list; the drawn call is the same.
 */
val deeyopencontractuicomponentspillsnapshottestDefaultGroupPreviewOCPillportraitNight2 = PillTestPreviewProvider().values.mapIndexed { i, previewParam ->
    ShowkaseBrowserComponent(
        componentKey = "de.ey.opencontract.uicomponents.pill.snapshottest_null_DefaultGroup_PreviewOCPill-portraitNight_2_null_$i",
        group = "Default Group",
        componentName = "PreviewOCPill - portraitNight",
        componentKDoc = "",
        component = {
            previewOCPill(
                previewData = previewParam
            )
        }
    )
}.toList()
