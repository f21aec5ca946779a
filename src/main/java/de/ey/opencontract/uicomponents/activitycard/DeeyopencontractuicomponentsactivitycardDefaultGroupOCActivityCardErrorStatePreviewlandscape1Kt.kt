/*
 * Lists one Showkase entry per OCActivityCardErrorStateDataProvider value, each drawing
 * ErrorStatePreview with it under the landscape variant name.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsactivitycardDefaultGroupOCActivityCardErrorStatePreviewlandscape1: List<ShowkaseBrowserComponent> =
  OCActivityCardErrorStateDataProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_DefaultGroup_OCActivityCardErrorStatePreview-landscape_1_" + "null" + "_" + index,
        "Default Group", "OCActivityCardErrorStatePreview - landscape", "") {
      ErrorStatePreview(previewParam)
    }
  }.toList()
