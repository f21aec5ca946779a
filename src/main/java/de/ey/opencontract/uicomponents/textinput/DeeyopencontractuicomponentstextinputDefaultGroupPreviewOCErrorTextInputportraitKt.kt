/*
 * Lists the portrait error text input previews for the Showkase browser, where each provider value
 * becomes one entry whose component draws the error snapshot with it.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty provider gives an empty list; otherwise each key ends in the value's zero-based
 * position, so the first entry's key ends "portrait_0_null_0".
 */
internal val errorTextInputPortraitComponents: List<ShowkaseBrowserComponent> = (TextInputErrorTestPreviewProvider()
    .values.iterator().asSequence().mapIndexed { i, previewParam ->
      ShowkaseBrowserComponent(
          componentKey = "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCErrorTextInput-portrait_0_null_" + i,
          group = "Default Group",
          componentName = "PreviewOCErrorTextInput - portrait",
          componentKDoc = "",
          component = { textInputErrorSnapshot(previewParam) }
      )
    }).toList()
