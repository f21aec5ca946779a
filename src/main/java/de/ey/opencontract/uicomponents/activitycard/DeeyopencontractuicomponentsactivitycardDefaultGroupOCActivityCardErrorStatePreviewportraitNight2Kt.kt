/*
 * Maps each OCActivityCardErrorStateDataProvider value to a Showkase entry that draws
 * ErrorStatePreview, named as the portraitNight variant.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardErrorStatePreviewportraitNight2: List<ShowkaseBrowserComponent> =
  OCActivityCardErrorStateDataProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardErrorStatePreview-portraitNight_2_" + "null" + "_" + index,
        "Default Group", "OCActivityCardErrorStatePreview - portraitNight", "") {
      ErrorStatePreview(previewParam)
    }
  }.toList()
