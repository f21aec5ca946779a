/*
 * Maps every value of MagazineCardTestPreviewProvider to a Showkase browser entry that renders
 * PreviewOCMagazineCard with it. The lazy sequence is turned into a list straight away, so the
 * entries are built when the property is initialised.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the landscape style of PreviewOCMagazineCard,
 * one per value of [MagazineCardTestPreviewProvider].
 */
val magazineCardLandscapeComponents: List<ShowkaseBrowserComponent> =
    MagazineCardTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The index is appended last in the key, keeping keys unique; e.g. the first value
            // ends in "_null_0".
            index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard" + "_null_" + "DefaultGroup" + "_" + "PreviewOCMagazineCard" + "-" + "landscape" + "_1" + "_null" + "_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCard - landscape",
            componentKDoc = "",
            component = @Composable {
                // The lambda holds this entry's previewParam and renders nothing else.
                PreviewOCMagazineCard(previewParam)
            },
        )
    }.toList()
