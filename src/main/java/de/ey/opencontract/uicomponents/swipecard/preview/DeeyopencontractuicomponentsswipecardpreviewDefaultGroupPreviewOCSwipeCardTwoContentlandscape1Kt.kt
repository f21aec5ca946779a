/*
 * Lists the two-content swipe card preview in landscape form for the Showkase browser, with one
 * entry per SwipeCardBasicTestPreviewProvider value, each drawing previewSwipeCardTwoContent with
 * it.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Each data value keeps its position through mapIndexed, and toList collects the whole sequence
 * when this property is first initialized.
 */
val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardTwoContentlandscape1: List<ShowkaseBrowserComponent> =
    SwipeCardBasicTestPreviewProvider().values.iterator().asSequence()
      .mapIndexed { index, data ->
          ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardTwoContent-landscape_1_null_${index}",
              "Default Group",
              "PreviewOCSwipeCardTwoContent - landscape",
              "",
              { previewSwipeCardTwoContent(data) }
          )
      }
      .toList()
