/*
 * Turns each value from the active text input preview provider into a Showkase browser entry,
 * named as the portraitNight variant, that draws the active snapshot with that value.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The list is built once when this property initializes, and the index i is appended to each key,
 * so the third value's key ends in "_2" and keys stay distinct.
 */
internal val activeTextInputComponents: List<ShowkaseBrowserComponent> = (TextInputActiveTestPreviewProvider()
    .values.iterator().asSequence().mapIndexed { i, previewParam ->
      ShowkaseBrowserComponent(
          componentKey = "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCActiveTextInput-portraitNight_2_null_" + i,
          group = "Default Group",
          componentName = "PreviewOCActiveTextInput - portraitNight",
          componentKDoc = "",
          component = { textInputActiveSnapshot(previewParam) }
      )
    }).toList()
