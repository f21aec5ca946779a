/*
 * All entries share one group and one display name, so only the trailing index in each key tells
 * them apart; the first key ends in _0, the next in _1.
 */
package de.ey.opencontract.uicomponents.textinput

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// One Showkase browser entry per inactive text input preview parameter.
val previews: List<ShowkaseBrowserComponent> = TextInputInActiveTestPreviewProvider().values.mapIndexed { index, data ->
    ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.textinput_null_DefaultGroup_PreviewOCInactiveTextInput-portraitNight_2_null_${index}",
        "Default Group",
        "PreviewOCInactiveTextInput - portraitNight"
        ,""
        , {
            // Runs only when the browser composes this entry, and renders it with that entry's own
            // parameter data.
            TextInputSnapshotTesting(data)
        }
    )
}.toList()
