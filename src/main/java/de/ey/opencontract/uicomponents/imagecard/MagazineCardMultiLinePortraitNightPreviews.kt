/*
 * Turns each value of MagazineCardMultiLineTestPreviewProvider into a Showkase browser entry that
 * renders PreviewOCMagazineCardMultiLine with that value. Because of toList, all entries are built
 * once when the property is initialised, in the provider's order.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Showkase browser entries for the portraitNight style of PreviewOCMagazineCardMultiLine,
 * one per value of [MagazineCardMultiLineTestPreviewProvider].
 */
val magazineCardMultiLinePortraitNightComponents: List<ShowkaseBrowserComponent> =
    MagazineCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
            // The position in that order becomes the key's last segment, so two values never share
            // a key, e.g. index 1 gives "_null_1".
            index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard" + "_null_" + "DefaultGroup" + "_" + "PreviewOCMagazineCardMultiLine" + "-" + "portraitNight" + "_2" + "_null" + "_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCardMultiLine - portraitNight",
            componentKDoc = "",
            component = @Composable {
                // The closure keeps this entry's previewParam for when Showkase draws it.
                PreviewOCMagazineCardMultiLine(previewParam)
            },
        )
    }.toList()
