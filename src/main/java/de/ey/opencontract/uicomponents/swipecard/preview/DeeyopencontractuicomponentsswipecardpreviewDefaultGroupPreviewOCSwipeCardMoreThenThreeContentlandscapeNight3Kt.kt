/*
 * Builds the landscapeNight counterpart of the landscape list, with one Showkase entry for each
 * SwipeCardBasicTestPreviewProvider value, each rendering previewSwipeCardMoreThenThreeContent.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The landscapeNight_3 part of the ID and the trailing index set these IDs apart from the
 * landscape entries, and the description argument is left empty.
 */
public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardMoreThenThreeContentlandscapeNight3: List<ShowkaseBrowserComponent> =
  SwipeCardBasicTestPreviewProvider().values.iterator().asSequence().mapIndexed { index, data -> ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardMoreThenThreeContent-landscapeNight_3_null_$index", "Default Group", "PreviewOCSwipeCardMoreThenThreeContent - landscapeNight", "", {
      previewSwipeCardMoreThenThreeContent(data)
    }) }.toList()
