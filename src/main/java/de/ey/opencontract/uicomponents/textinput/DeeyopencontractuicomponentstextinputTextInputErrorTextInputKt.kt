/*
 * Registers the Error TextInput entry in the TextInput group, drawing OCErrorTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The preview takes no parameters, so this gives one entry rather than a list.
 */
public val deeyopencontractuicomponentstextinputTextInputErrorTextInput: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_ErrorTextInput_0_null",
            "TextInput",
            "Error TextInput",
            "",
            @Composable { OCErrorTextInputPreview() },
        )
