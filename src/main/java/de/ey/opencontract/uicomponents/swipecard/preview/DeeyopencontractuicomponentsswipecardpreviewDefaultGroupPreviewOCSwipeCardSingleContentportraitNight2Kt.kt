/*
 * Lists the single-content swipe card preview under its portraitNight label for the Showkase
 * browser, one entry per provider value, each drawing previewSwipeCardSingleContent with that
 * value.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Keys differ from the plain portrait list only in the portraitNight_2 segment, so both lists can
 * be shown together without key clashes.
 */
val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardSingleContentportraitNight2: List<ShowkaseBrowserComponent> =
    SwipeCardBasicTestPreviewProvider().values.iterator().asSequence()
      .mapIndexed { index, data ->
          ShowkaseBrowserComponent(
              "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardSingleContent-portraitNight_2_null_${index}",
              "Default Group",
              "PreviewOCSwipeCardSingleContent - portraitNight",
              "",
              { previewSwipeCardSingleContent(data) }
          )
      }
      .toList()
