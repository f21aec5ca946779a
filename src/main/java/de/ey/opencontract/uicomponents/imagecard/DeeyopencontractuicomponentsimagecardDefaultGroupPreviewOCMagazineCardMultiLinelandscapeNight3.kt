/*
 * Builds the landscapeNight Showkase entries, one per value of
 * MagazineCardMultiLineTestPreviewProvider, and each entry renders PreviewOCMagazineCardMultiLine
 * with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMagazineCardMultiLinelandscapeNight3: List<ShowkaseBrowserComponent> =
    MagazineCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMagazineCardMultiLine-landscapeNight_3_null_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCardMultiLine - landscapeNight",
            componentKDoc = "",
            component = @Composable {
                // The captured previewParam is the value at that index.
                PreviewOCMagazineCardMultiLine(previewParam)
            },
        )
    }.toList()
