/*
 * Builds the night portrait preview entries for the two-content swipe card from the basic preview
 * provider's values. Each entry renders previewSwipeCardTwoContent with its value.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider is iterated once and the result is stored as a list. The index suffix keeps each id
 * unique within the list.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardTwoContentportraitNight2: List<ShowkaseBrowserComponent> =
	SwipeCardBasicTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
		ShowkaseBrowserComponent(
			"de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardTwoContent-portraitNight_2_null_$index",
			"Default Group",
			"PreviewOCSwipeCardTwoContent - portraitNight",
			"",
			{ previewSwipeCardTwoContent(previewParam) }
		)
	}.toList()
