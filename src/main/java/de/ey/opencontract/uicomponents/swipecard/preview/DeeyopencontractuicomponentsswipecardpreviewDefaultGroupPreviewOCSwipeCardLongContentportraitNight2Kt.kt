/*
 * Does the same as the portrait list but under the portraitNight label, mapping each
 * SwipeCardLongTextTestPreviewProvider value to a Showkase entry that renders
 * previewSwipeCardLongContent.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList runs the mapping once, when the property is initialized, and a provider with no values
 * gives an empty list.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardLongContentportraitNight2: List<ShowkaseBrowserComponent> =
  SwipeCardLongTextTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data -> ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardLongContent-portraitNight_2_null_$index", "Default Group", "PreviewOCSwipeCardLongContent - portraitNight", "", {
      previewSwipeCardLongContent(data)
    }) }.toList()
