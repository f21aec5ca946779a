/*
 * Turns each value from ImageCardGoalsOverViewMultiLineTestPreviewProvider into a browser entry
 * that draws PreviewOCImageCardGoalsOverViewMultiLine with that value, labelled as the landscape
 * variant.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val previewOCImageCardGoalsOverViewMultiLineLandscapeComponents: List<ShowkaseBrowserComponent> =
    ImageCardGoalsOverViewMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed {
        // index counts from zero in provider order, so reordering the provider's values changes
        // which key each preview gets.
        index, data ->
        ShowkaseBrowserComponent(
            """${"de.ey.opencontract.uicomponents.imagecard"}_${"null"}_${"DefaultGroup"}_${"PreviewOCImageCardGoalsOverViewMultiLine-landscape"}_${"1"}_${"null"}_${index}""",
            "Default Group",
            "PreviewOCImageCardGoalsOverViewMultiLine - landscape",
            "",
            @Composable {
              // The lambda only captures data, so the preview is drawn when the entry is shown,
              // not when the list is built.
              PreviewOCImageCardGoalsOverViewMultiLine(data)
            }
        )
    }.toList()
