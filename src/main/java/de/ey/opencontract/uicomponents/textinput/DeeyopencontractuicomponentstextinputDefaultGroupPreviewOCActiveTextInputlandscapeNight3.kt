/*
 * Builds one Showkase browser entry per value of a new TextInputActiveTestPreviewProvider, listed
 * in Default Group as the landscapeNight preview.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCActiveTextInputlandscapeNight3: List<ShowkaseBrowserComponent> =
    TextInputActiveTestPreviewProvider().values.mapIndexed { index, previewParam ->
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCActiveTextInput-landscapeNight_3_null_" + index,
        "Default Group",
        "PreviewOCActiveTextInput - landscapeNight", "", {
    // Each entry renders TextInputSnapshotTesting with its own value, and its id ends in the list
    // index, so the second value gets suffix 1.
    TextInputSnapshotTesting(previewParam)
  })
}.toList()
