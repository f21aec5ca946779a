/*
 * Makes one Showkase browser entry for each value from MagazineCardMultiLineTestPreviewProvider,
 * each rendering PreviewOCMagazineCardMultiLine with it. The sequence is collected by toList, so
 * every entry is built when the property is initialised.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the portrait style of PreviewOCMagazineCardMultiLine,
 * one per value of [MagazineCardMultiLineTestPreviewProvider].
 */
val magazineCardMultiLinePortraitComponents: List<ShowkaseBrowserComponent> =
    MagazineCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The index ends the key, so each value gets a distinct key, e.g. the second value
            // ends in "_null_1".
            index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard" + "_null_" + "DefaultGroup" + "_" + "PreviewOCMagazineCardMultiLine" + "-" + "portrait" + "_0" + "_null" + "_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCardMultiLine - portrait",
            componentKDoc = "",
            component = @Composable {
                // Renders the value captured for this entry, not a shared one.
                PreviewOCMagazineCardMultiLine(previewParam)
            },
        )
    }.toList()
