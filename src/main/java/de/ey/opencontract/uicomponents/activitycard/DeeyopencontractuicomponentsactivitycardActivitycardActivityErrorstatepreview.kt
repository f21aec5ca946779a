/*
 * Turns each error-state data item from the provider into a Showkase browser entry in the
 * "Activity card" group that renders ErrorStatePreview for that item.
 */
package de.ey.opencontract.uicomponents.activitycard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the index suffix differs between ids, so each entry's id is unique, and the provider's
 * third item gets an id ending in _2.
 */
val errorStatePreviews: List<@JvmSuppressWildcards ShowkaseBrowserComponent> =
    OCActivityCardErrorStateDataProvider().values.iterator().asSequence().mapIndexed { index: Int,
        previewParam: OCActivityCardErrorStateDataProvider.Data ->
      ShowkaseBrowserComponent(
          "de.ey.opencontract.uicomponents.activitycard_null_Activitycard_ActivityErrorstatepreview_0_null_${index}",
          "Activity card",
          "Activity Error state preview",
          "",
          {
            ErrorStatePreview(previewParam)
          },
      )
    }.toList()
