/*
 * Maps each non-null value from TextInputFilledTestPreviewProvider to a Showkase browser entry
 * that renders TextInputFilledSnapshot with the landscapeNight label.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The index comes from mapIndexed after filterNotNull, so a null shifts later indices: values A,
 * null, B give keys ending in _0 and _1.
 */
public val filledLandscapeNight3Previews: List<ShowkaseBrowserComponent> =
    TextInputFilledTestPreviewProvider().values.filterNotNull().mapIndexed { index, data:
            TextInputFilledTestPreviewProvider.TextInputFilledComponentData ->
        ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCFilledTextInput-landscapeNight_3_null_$index",
    "Default Group",
    "PreviewOCFilledTextInput - landscapeNight",
    "",
    {
          // The lambda captures this entry's own data object.
          TextInputFilledSnapshot(data)
    }
  )
    }.toList()
