/*
 * Builds one Showkase browser entry for each value from MagazineCardTestPreviewProvider, each
 * rendering PreviewOCMagazineCard with that value. toList runs the sequence at once, so every
 * entry exists as soon as the property is initialised.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the landscapeNight style of PreviewOCMagazineCard,
 * one per value of [MagazineCardTestPreviewProvider].
 */
val magazineCardLandscapeNightComponents: List<ShowkaseBrowserComponent> =
    MagazineCardTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The index fills the key's last segment so entries from one provider stay distinct,
            // e.g. the third value ends in "_null_2".
            index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard" + "_null_" + "DefaultGroup" + "_" + "PreviewOCMagazineCard" + "-" + "landscapeNight" + "_3" + "_null" + "_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCard - landscapeNight",
            componentKDoc = "",
            component = @Composable {
                // Each lambda captures its own previewParam, so an entry always renders the value
                // it was built from.
                PreviewOCMagazineCard(previewParam)
            },
        )
    }.toList()
