/*
 * Builds the landscape Showkase entries, one per value of
 * MagazineCardMultiLineTestPreviewProvider, and each entry renders PreviewOCMagazineCardMultiLine
 * for that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCMagazineCardMultiLinelandscape1: List<ShowkaseBrowserComponent> =
    MagazineCardMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            componentKey = "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCMagazineCardMultiLine-landscape_1_null_$index",
            group = "Default Group",
            componentName = "PreviewOCMagazineCardMultiLine - landscape",
            componentKDoc = "",
            component = @Composable {
                PreviewOCMagazineCardMultiLine(previewParam)
            },
        )
    }.toList()
