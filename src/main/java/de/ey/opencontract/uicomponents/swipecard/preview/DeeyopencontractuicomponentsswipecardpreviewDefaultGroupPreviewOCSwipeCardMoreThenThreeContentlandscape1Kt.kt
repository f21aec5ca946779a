/*
 * Maps each SwipeCardBasicTestPreviewProvider value to a Showkase browser entry in Default Group
 * that renders previewSwipeCardMoreThenThreeContent under the landscape label.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardMoreThenThreeContentlandscape1: List<ShowkaseBrowserComponent> =
  SwipeCardBasicTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data -> ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardMoreThenThreeContent-landscape_1_null_$index", "Default Group", "PreviewOCSwipeCardMoreThenThreeContent - landscape", "", {
      // Each lambda captures its own data item, so entry n draws the n-th provider value rather
      // than a shared one.
      previewSwipeCardMoreThenThreeContent(data)
    }) }.toList()
