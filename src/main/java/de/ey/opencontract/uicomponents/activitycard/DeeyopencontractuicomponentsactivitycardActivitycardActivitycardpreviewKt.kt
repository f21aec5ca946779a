/*
 * Turns each OCActivityCardDataProvider value into a Showkase browser entry that renders
 * ActivityCardPreview with that value.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

val deeyopencontractuicomponentsactivitycardActivitycardActivitycardpreview: List<ShowkaseBrowserComponent> =
  OCActivityCardDataProvider().values.mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
        "de.ey.opencontract.uicomponents.activitycard_null_Activitycard_Activitycardpreview_0_" + "null" + "_" + index,
        "Activity card", "Activity card preview", "") {
      ActivityCardPreview(previewParam)
    }
  }.toList()
