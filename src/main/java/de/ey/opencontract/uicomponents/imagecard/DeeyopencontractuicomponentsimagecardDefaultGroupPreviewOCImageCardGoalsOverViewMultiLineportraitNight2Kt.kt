/*
 * Builds the portraitNight Showkase entries from the same provider and preview composable as the
 * portrait list, so both lists have the same length and differ only in key and name.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val portraitNightPreviews: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewMultiLineTestPreviewProvider().values.toList().mapIndexed {
            index, data ->
        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverViewMultiLine-portraitNight_2_null_${index}",
            componentKDoc = "",
            group = "Default Group",
            componentName = "PreviewOCImageCardGoalsOverViewMultiLine - portraitNight",
            component =
                @Composable
                {
                    PreviewOCImageCardGoalsOverViewMultiLine(
                        data,
                    )
                },
        )
    }
