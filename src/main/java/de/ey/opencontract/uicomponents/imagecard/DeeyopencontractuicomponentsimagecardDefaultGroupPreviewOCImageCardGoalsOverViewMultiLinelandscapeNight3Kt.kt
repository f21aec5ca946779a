/*
 * Turns each value from ImageCardGoalsOverViewMultiLineTestPreviewProvider into an entry that
 * draws PreviewOCImageCardGoalsOverViewMultiLine, labelled landscapeNight; the list is built once,
 * when this value is initialized.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val previewOCImageCardGoalsOverViewMultiLineLandscapeNightComponents: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
        index, data ->
        ShowkaseBrowserComponent(
            """${"de.ey.opencontract.uicomponents.imagecard"}_${"null"}_${"DefaultGroup"}_${"PreviewOCImageCardGoalsOverViewMultiLine-landscapeNight"}_${"3"}_${"null"}_${index}""",
            "Default Group",
            "PreviewOCImageCardGoalsOverViewMultiLine - landscapeNight",
            "",
            @Composable {
              // Each entry renders the same composable as the landscape list with the same data.
              PreviewOCImageCardGoalsOverViewMultiLine(data)
            }
        )
    }.toList()
