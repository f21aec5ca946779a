/*
 * Builds one Showkase browser entry for each non-null value from
 * TextInputErrorTestPreviewProvider. Each entry renders TextInputErrorSnapshot under "Default
 * Group" with the portraitNight label.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Keys end in the list index counted after nulls are dropped, so three non-null values give keys
 * ending in _0, _1 and _2.
 */
public val errorPortraitNight2Previews: List<ShowkaseBrowserComponent> =
    TextInputErrorTestPreviewProvider().values.filterNotNull().mapIndexed { index, data:
            TextInputErrorTestPreviewProvider.TextInputErrorComponentData ->
        ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCErrorTextInput-portraitNight_2_null_$index",
    "Default Group",
    "PreviewOCErrorTextInput - portraitNight",
    "",
    {
          // The lambda captures this entry's own data object, so each browser entry renders its
          // own value.
          TextInputErrorSnapshot(data)
    }
  )
    }.toList()
