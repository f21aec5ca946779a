/*
 * Wraps each value from a new multi-line feed card preview provider in a Showkase browser entry
 * that renders PreviewOCImageCardFeedMultiLine, listed in "Default Group" under the landscape
 * name.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * mapIndexed numbers the values in provider order and appends that number to the key, so the first
 * value's key ends in _null_0.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedMultiLinelandscape1: List<ShowkaseBrowserComponent> =
    ImageCardFeedMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeedMultiLine-landscape_1_null_" + index,
            "Default Group",
            "PreviewOCImageCardFeedMultiLine - landscape",
            "",
            @Composable { PreviewOCImageCardFeedMultiLine(previewParam) }
          )
    }.toList()
