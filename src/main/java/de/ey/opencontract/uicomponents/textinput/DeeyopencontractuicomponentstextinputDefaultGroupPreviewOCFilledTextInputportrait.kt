/*
 * Produces the portrait Showkase browser entries for PreviewOCFilledTextInput, one per non-null
 * value from TextInputFilledTestPreviewProvider, each rendering TextInputFilledSnapshot.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The key carries segment 0 here, where the landscape and landscapeNight keys carry 1 and 3, so
 * the entries of these lists do not share keys.
 */
public val filledPortraitPreviews: List<ShowkaseBrowserComponent> =
    TextInputFilledTestPreviewProvider().values.filterNotNull().mapIndexed { index, data:
            TextInputFilledTestPreviewProvider.TextInputFilledComponentData ->
        ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCFilledTextInput-portrait_0_null_$index",
    "Default Group",
    "PreviewOCFilledTextInput - portrait",
    "",
    {
          // Each entry renders its own captured data object.
          TextInputFilledSnapshot(data)
    }
  )
    }.toList()
