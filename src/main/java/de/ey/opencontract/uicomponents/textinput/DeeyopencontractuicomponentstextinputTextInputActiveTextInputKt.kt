/*
 * Registers the Active TextInput entry in the TextInput group, drawing OCActiveTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * An empty string fills the KDoc slot, so no documentation text comes with this entry.
 */
public val deeyopencontractuicomponentstextinputTextInputActiveTextInput: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_ActiveTextInput_0_null",
            "TextInput",
            "Active TextInput",
            "",
            @Composable { OCActiveTextInputPreview() },
        )
