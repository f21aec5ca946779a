/*
 * Creates one Showkase browser entry per SwipeCardBasicTestPreviewProvider sample, labelled as the
 * landscapeNight variant of the single-content preview. Provider order is kept, and each entry's
 * lambda calls previewSwipeCardSingleContent with its own captured sample.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * A fresh provider is constructed for this property. The sequence is consumed once by toList
 * during initialization.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardSingleContentlandscapeNight3: List<ShowkaseBrowserComponent> =
    de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index: Int, data: de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData ->
           com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
		        "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardSingleContent-landscapeNight_3_null_${index}",
		        "Default Group",
		        "PreviewOCSwipeCardSingleContent - landscapeNight" ,
		        "",
		        {
		          // Receives only the sample. The landscape and night labels live solely in the
		          // strings above.
		          de.ey.opencontract.uicomponents.swipecard.preview.previewSwipeCardSingleContent(data)
		        }
		      )
      }.toList()
