/*
 * Registers the Error TextInput Expanded entry in the TextInput group, drawing
 * OCErrorTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id joins the group and the space-free name, followed by _0_null.
 */
public val deeyopencontractuicomponentstextinputTextInputErrorTextInputExpanded: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_ErrorTextInputExpanded_0_null",
            "TextInput",
            "Error TextInput Expanded",
            "",
            @Composable { OCErrorTextInputExpandedPreview() },
        )
