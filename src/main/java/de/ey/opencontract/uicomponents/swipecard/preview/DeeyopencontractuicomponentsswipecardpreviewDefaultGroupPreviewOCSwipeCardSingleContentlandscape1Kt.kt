/*
 * Maps every sample yielded by SwipeCardBasicTestPreviewProvider to a Showkase browser entry for
 * the landscape variant of the single-content preview. Entries keep provider order, and each one's
 * lambda renders previewSwipeCardSingleContent with the sample it captured.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Evaluated eagerly at property initialization. toList fixes the entry count to however many
 * values the provider yields at that point.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardSingleContentlandscape1: List<ShowkaseBrowserComponent> =
    de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index: Int, data: de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData ->
           com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
		        "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardSingleContent-landscape_1_null_${index}",
		        "Default Group",
		        "PreviewOCSwipeCardSingleContent - landscape" ,
		        "",
		        {
		          de.ey.opencontract.uicomponents.swipecard.preview.previewSwipeCardSingleContent(data)
		        }
		      )
      }.toList()
