/*
 * Builds one Showkase browser entry per sample from SwipeCardBasicTestPreviewProvider, in provider
 * order, labelled as the portraitNight variant of the more-than-three-content preview. Each entry
 * renders by calling previewSwipeCardMoreThenThreeContent with the sample captured for its
 * position.
 */
package de.ey.opencontract.uicomponents.swipecard.preview

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentsswipecardpreviewDefaultGroupPreviewOCSwipeCardMoreThenThreeContentportraitNight2: List<ShowkaseBrowserComponent> =
    de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider()
        .values
        .iterator()
        .asSequence()
        .mapIndexed { index: Int, data: de.ey.opencontract.uicomponents.swipecard.preview.SwipeCardBasicTestPreviewProvider.SwipeCardContentComponentData ->
           com.airbnb.android.showkase.models.ShowkaseBrowserComponent(
		        "de.ey.opencontract.uicomponents.swipecard.preview_null_DefaultGroup_PreviewOCSwipeCardMoreThenThreeContent-portraitNight_2_null_${index}",
		        "Default Group",
		        "PreviewOCSwipeCardMoreThenThreeContent - portraitNight" ,
		        "",
		        {
		          // Only the sample is passed here. The night variant shows up in nothing but this
		          // entry's id and name strings.
		          de.ey.opencontract.uicomponents.swipecard.preview.previewSwipeCardMoreThenThreeContent(data)
		        }
		      )
      }.toList()
