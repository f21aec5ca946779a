/*
 * Turns each value from a new ImageCardFeedTestPreviewProvider into an entry that draws
 * PreviewOCImageCardFeed, labelled portraitNight rather than portrait.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val previewOCImageCardFeedPortraitNightComponents: List<ShowkaseBrowserComponent> =
    ImageCardFeedTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
            """${"de.ey.opencontract.uicomponents.imagecard"}_${"null"}_${"DefaultGroup"}_${"PreviewOCImageCardFeed-portraitNight"}_${"2"}_${"null"}_${index}""",
            "Default Group",
            "PreviewOCImageCardFeed - portraitNight",
            "",
            @Composable {
              PreviewOCImageCardFeed(data)
            }
        )
    }.toList()
