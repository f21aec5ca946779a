/*
 * Turns each value from ImageCardFeedTestPreviewProvider into a browser entry that draws
 * PreviewOCImageCardFeed with that value, labelled as the portrait variant.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val previewOCImageCardFeedPortraitComponents: List<ShowkaseBrowserComponent> =
    ImageCardFeedTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            """${"de.ey.opencontract.uicomponents.imagecard"}_${"null"}_${"DefaultGroup"}_${"PreviewOCImageCardFeed-portrait"}_${"0"}_${"null"}_${index}""",
            "Default Group",
            "PreviewOCImageCardFeed - portrait",
            "",
            @Composable {
              PreviewOCImageCardFeed(data)
            }
        )
    }.toList()
