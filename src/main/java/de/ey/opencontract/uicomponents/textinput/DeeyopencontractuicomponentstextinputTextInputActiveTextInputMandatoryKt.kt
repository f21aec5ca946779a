/*
 * Registers the Active TextInput Mandatory entry in the TextInput group, drawing
 * OCActiveTextInputMandatoryPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The entry is built once when the file loads, and the lambda inside runs only when something
 * renders it.
 */
public val deeyopencontractuicomponentstextinputTextInputActiveTextInputMandatory: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_ActiveTextInputMandatory_0_null",
            "TextInput",
            "Active TextInput Mandatory",
            "",
            @Composable { OCActiveTextInputMandatoryPreview() },
        )
