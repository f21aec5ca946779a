/*
 * Wraps every value of the error text input preview provider in a Showkase browser entry, labeled
 * as the landscape variant, that draws the error snapshot with that value.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * toList turns the lazy sequence into a list, so the provider is read once when this property
 * initializes, and each lambda keeps its own previewParam for later rendering.
 */
internal val errorTextInputLandscapeComponents: List<ShowkaseBrowserComponent> = (TextInputErrorTestPreviewProvider()
    .values.iterator().asSequence().mapIndexed { i, previewParam ->
      ShowkaseBrowserComponent(
          componentKey = "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCErrorTextInput-landscape_1_null_" + i,
          group = "Default Group",
          componentName = "PreviewOCErrorTextInput - landscape",
          componentKDoc = "",
          component = { textInputErrorSnapshot(previewParam) }
      )
    }).toList()
