/*
 * Lists the two-content swipe card preview under its landscapeNight label for the Showkase
 * browser, one entry per provider value, each drawing previewSwipeCardTwoContent with that value.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The landscapeNight_3 segment plus the trailing index keeps these keys apart from the landscape
 * list and from each other.
 */
val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardTwoContentlandscapeNight3: List<ShowkaseBrowserComponent> =
    SwipeCardBasicTestPreviewProvider().values.iterator().asSequence()
      .mapIndexed { index, data ->
          ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardTwoContent-landscapeNight_3_null_${index}",
              "Default Group",
              "PreviewOCSwipeCardTwoContent - landscapeNight",
              "",
              { previewSwipeCardTwoContent(data) }
          )
      }
      .toList()
