/*
 * Builds the night-mode counterpart of the landscape feed card list, with entries made from the
 * same provider values and the same preview composable.
 */
package de.ey.opencontract.uicomponents.imagecard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key segment "landscapeNight_3" and the display name differ from the landscape list, so
 * both lists can be shown together without their keys colliding.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedMultiLinelandscapeNight3: List<ShowkaseBrowserComponent> =
    ImageCardFeedMultiLineTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeedMultiLine-landscapeNight_3_null_" + index,
            "Default Group",
            "PreviewOCImageCardFeedMultiLine - landscapeNight",
            "",
            @Composable { PreviewOCImageCardFeedMultiLine(previewParam) }
          )
    }.toList()
