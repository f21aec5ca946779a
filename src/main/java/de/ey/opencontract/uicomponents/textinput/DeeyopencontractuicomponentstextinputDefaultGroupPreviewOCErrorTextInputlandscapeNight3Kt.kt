/*
 * Builds the landscapeNight list of error text input previews for the Showkase browser, with one
 * entry per provider value, all in "Default Group" with an empty KDoc.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The values come from the same provider as the landscape list, and only the key segment and name
 * differ, so the key for index 0 ends "landscapeNight_3_null_0".
 */
internal val errorTextInputLandscapeNightComponents: List<ShowkaseBrowserComponent> =
    (TextInputErrorTestPreviewProvider().values.iterator().asSequence().mapIndexed { i, previewParam ->
      ShowkaseBrowserComponent(
          componentKey = "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCErrorTextInput-landscapeNight_3_null_" + i,
          group = "Default Group",
          componentName = "PreviewOCErrorTextInput - landscapeNight",
          componentKDoc = "",
          component = { textInputErrorSnapshot(previewParam) }
      )
    }).toList()
