/*
 * Builds the portrait preview entries for the two-content swipe card. Each value from the basic
 * preview provider becomes one entry that renders previewSwipeCardTwoContent with that value.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index at the end of the id keeps ids distinct if the provider yields several values. With
 * its single value, this list holds one entry.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardTwoContentportrait: List<ShowkaseBrowserComponent> =
	SwipeCardBasicTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardTwoContent-portrait_0_null_$index",
			"Default Group",
			"PreviewOCSwipeCardTwoContent - portrait",
			"",
			{ previewSwipeCardTwoContent(previewParam) }
		)
	}.toList()
