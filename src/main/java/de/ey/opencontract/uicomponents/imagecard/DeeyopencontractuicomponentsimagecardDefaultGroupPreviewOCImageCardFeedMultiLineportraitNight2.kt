/*
 * Builds the portraitNight browser entries for the multi-line feed card: one per preview provider
 * value, each drawing PreviewOCImageCardFeedMultiLine with its value, gathered into a list by
 * toList.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The 2 before the index keeps these keys apart from the portrait list, whose keys carry 0 at the
 * same place.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedMultiLineportraitNight2: List<ShowkaseBrowserComponent> =
      ImageCardFeedMultiLineTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
               "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeedMultiLine-portraitNight_${2}_${null}_${index}",
              "Default Group", "PreviewOCImageCardFeedMultiLine - portraitNight", "",
              { PreviewOCImageCardFeedMultiLine(previewParam) }
            )
        }
        .toList()
