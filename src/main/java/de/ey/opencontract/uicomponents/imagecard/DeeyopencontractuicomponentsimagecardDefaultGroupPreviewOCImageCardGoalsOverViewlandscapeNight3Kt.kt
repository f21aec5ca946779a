/*
 * Builds the landscapeNight Showkase entries from the same provider and composable as the
 * landscape list, with one entry per provider value.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val landscapeNightPreviews: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewTestPreviewProvider().values.toList().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            componentKey =
                "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardGoalsOverView-landscapeNight_3_null_${index}",
            componentKDoc = "",
            group = "Default Group",
            componentName = "PreviewOCImageCardGoalsOverView - landscapeNight",
            component =
                @Composable
                {
                    PreviewOCImageCardGoalsOverView(
                        data,
                    )
                },
        )
    }
