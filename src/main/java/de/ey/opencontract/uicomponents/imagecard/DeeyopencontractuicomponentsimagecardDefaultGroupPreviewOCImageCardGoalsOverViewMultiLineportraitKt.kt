/*
 * Builds one Showkase browser entry for each value of the multi-line goals overview test preview
 * provider, and each entry renders the preview composable with its value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val portraitMultiLinePreviews: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewMultiLineTestPreviewProvider().values.toList().mapIndexed {
            index, data ->
        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverViewMultiLine-portrait_0_null_${index}",
            componentKDoc = "",
            group = "Default Group",
            componentName = "PreviewOCImageCardGoalsOverViewMultiLine - portrait",
            component =
                @Composable
                {
                    PreviewOCImageCardGoalsOverViewMultiLine(
                        data,
                    )
                },
        )
    }
