/*
 * Builds one Showkase browser entry per value of a new TextInputActiveTestPreviewProvider, listed
 * in Default Group as the portrait preview.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val deeyopencontractuicomponentstextinputDefaultGroupPreviewOCActiveTextInputportrait: List<ShowkaseBrowserComponent> =
    TextInputActiveTestPreviewProvider().values.mapIndexed { index, previewParam ->
  ShowkaseBrowserComponent(
    "de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCActiveTextInput-portrait_0_null_" + index,
        "Default Group",
        "PreviewOCActiveTextInput - portrait", "", {
    // Each entry renders TextInputSnapshotTesting with its own value, and its id ends in the list
    // index, so the first value's id ends _0_null_0.
    TextInputSnapshotTesting(previewParam)
  })
}.toList()
