/*
 * Lists the single-content swipe card preview in portrait form for the Showkase browser, with one
 * entry per value that SwipeCardBasicTestPreviewProvider yields, each drawing
 * previewSwipeCardSingleContent with its own value.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index appended to the key keeps entries unique, so the third value ends in _2; an empty
 * provider gives an empty list.
 */
val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardSingleContentportrait: List<ShowkaseBrowserComponent> =
    SwipeCardBasicTestPreviewProvider().values.iterator().asSequence()
      .mapIndexed { index, data ->
          ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardSingleContent-portrait_0_null_${index}",
              "Default Group",
              "PreviewOCSwipeCardSingleContent - portrait",
              "",
              { previewSwipeCardSingleContent(data) }
          )
      }
      .toList()
