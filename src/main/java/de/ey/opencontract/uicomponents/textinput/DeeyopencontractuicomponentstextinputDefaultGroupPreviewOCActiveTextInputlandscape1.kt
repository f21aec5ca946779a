/*
 * Builds one Showkase browser entry per value of a new TextInputActiveTestPreviewProvider, listed
 * in Default Group as the landscape preview.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCActiveTextInputlandscape1: List<ShowkaseBrowserComponent> =
    TextInputActiveTestPreviewProvider().values.mapIndexed { index, previewParam ->
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCActiveTextInput-landscape_1_null_" + index,
        "Default Group",
        "PreviewOCActiveTextInput - landscape", "", {
    // Each entry renders TextInputSnapshotTesting with its own value, and its id ends in the list
    // index, so the third value gets suffix 2.
    TextInputSnapshotTesting(previewParam)
  })
}.toList()
