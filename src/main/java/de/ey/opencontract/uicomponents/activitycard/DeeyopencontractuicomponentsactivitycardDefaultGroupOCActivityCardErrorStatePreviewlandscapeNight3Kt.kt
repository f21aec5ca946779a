/*
 * Wraps each OCActivityCardErrorStateDataProvider value in a Showkase entry that draws
 * ErrorStatePreview, named as the landscapeNight variant.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardErrorStatePreviewlandscapeNight3: List<ShowkaseBrowserComponent> =
  OCActivityCardErrorStateDataProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardErrorStatePreview-landscapeNight_3_" + "null" + "_" + index,
        "Default Group", "OCActivityCardErrorStatePreview - landscapeNight", "") {
      ErrorStatePreview(previewParam)
    }
  }.toList()
