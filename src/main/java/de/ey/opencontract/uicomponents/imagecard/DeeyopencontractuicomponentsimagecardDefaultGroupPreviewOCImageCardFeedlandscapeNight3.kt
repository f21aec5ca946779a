/*
 * Gives the same landscape feed entries under the landscapeNight name, one per provider value,
 * each lambda drawing PreviewOCImageCardFeed only when the browser calls it.
 */
package de.ey.opencontract.uicomponents.imagecard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider's values are read once through an iterator, so each value yields exactly one entry,
 * labelled Default Group with an empty description.
 */
public val deeyopencontractuicomponentsimagecardDefaultGroupPreviewOCImageCardFeedlandscapeNight3: List<ShowkaseBrowserComponent> =
      ImageCardFeedTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index, previewParam ->
            ShowkaseBrowserComponent(
               "de.ey.opencontract.uicomponents.imagecard_null_DefaultGroup_PreviewOCImageCardFeed-landscapeNight_${3}_${null}_${index}",
              "Default Group", "PreviewOCImageCardFeed - landscapeNight", "",
              { PreviewOCImageCardFeed(previewParam) }
            )
        }
        .toList()
