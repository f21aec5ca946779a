/*
 * Wraps every value of ImageCardFeedTestPreviewProvider in a landscape browser entry whose lambda
 * calls PreviewOCImageCardFeed with that value, and the list is built once, when the property is
 * initialized.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider's second value gets a key ending _1_null_1, where the 1 marks the landscape set and
 * the index picks the value.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedlandscape1: List<ShowkaseBrowserComponent> =
      ImageCardFeedTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
               "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeed-landscape_${1}_${null}_${index}",
              "Default Group", "PreviewOCImageCardFeed - landscape", "",
              { PreviewOCImageCardFeed(previewParam) }
            )
        }
        .toList()
