/*
 * Registers the InActive TextInput Empty entry in the TextInput group, drawing
 * OCInActiveTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This entry differs from its Expanded counterpart only in key, name and the preview it calls.
 */
public val deeyopencontractuicomponentstextinputTextInputInActiveTextInputEmpty: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_InActiveTextInputEmpty_0_null",
            "TextInput",
            "InActive TextInput Empty",
            "",
            @Composable { OCInActiveTextInputPreview() },
        )
