/*
 * Turns each non-null value from TextInputFilledTestPreviewProvider into a Showkase browser entry
 * that renders TextInputFilledSnapshot with the landscape label.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The provider is created once, when this top-level property initializes, and the entries are
 * collected into a list, so later reads return the same entries.
 */
public val filledLandscape1Previews: List<ShowkaseBrowserComponent> =
    TextInputFilledTestPreviewProvider().values.filterNotNull().mapIndexed { index, data:
            TextInputFilledTestPreviewProvider.TextInputFilledComponentData ->
        ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCFilledTextInput-landscape_1_null_$index",
    "Default Group",
    "PreviewOCFilledTextInput - landscape",
    "",
    {
          // This is the same snapshot composable as the other filled variants; only the key and
          // display name differ.
          TextInputFilledSnapshot(data)
    }
  )
    }.toList()
