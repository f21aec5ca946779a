/*
 * Builds one Showkase browser entry for each value of SwipeCardLongTextTestPreviewProvider. Each
 * entry draws previewSwipeCardLongContent with that value under the portrait label.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The trailing index keeps IDs distinct, so a provider with three values gives IDs ending in _0,
 * _1 and _2.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardLongContentportrait: List<ShowkaseBrowserComponent> =
  SwipeCardLongTextTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data -> ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardLongContent-portrait_0_null_$index", "Default Group", "PreviewOCSwipeCardLongContent - portrait", "", {
      previewSwipeCardLongContent(data)
    }) }.toList()
