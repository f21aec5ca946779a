/*
 * Turns each sample from SwipeCardBasicTestPreviewProvider into one Showkase browser entry under
 * "Default Group". The list has as many entries as the provider yields, in the same order. Each
 * entry's render lambda passes its own captured sample to previewSwipeCardMoreThenThreeContent.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once, when this top-level property is initialized. toList drains the lazy
 * sequence then, so the provider's values are read only at that moment.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardMoreThenThreeContentportrait: List<ShowkaseBrowserComponent> =
    de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index: Int, data: de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData ->
           com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
		        "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardMoreThenThreeContent-portrait_0_null_${index}",
		        "Default Group",
		        "PreviewOCSwipeCardMoreThenThreeContent - portrait" ,
		        "",
		        {
		          de.ey.opencontract.uicomponents.swipecard.preview.previewSwipeCardMoreThenThreeContent(data)
		        }
		      )
      }.toList()
