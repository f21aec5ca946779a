/*
 * Turns each value of the goals overview test preview provider into a landscape Showkase browser
 * entry that renders the goals overview preview with that value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val landscapePreviews: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewTestPreviewProvider().values.toList().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverView-landscape_1_null_${index}",
            componentKDoc = "",
            group = "Default Group",
            componentName = "PreviewOCImageCardGoalsOverView - landscape",
            component =
                @Composable
                {
                    PreviewOCImageCardGoalsOverView(
                        data,
                    )
                },
        )
    }
