/*
 * Registers the InActive TextInput Empty Expanded entry in the TextInput group, drawing
 * OCInActiveTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The id and the display name include Empty, while the name of the preview it calls does not.
 */
public val deeyopencontractuicomponentstextinputTextInputInActiveTextInputEmptyExpanded: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_InActiveTextInputEmptyExpanded_0_null",
            "TextInput",
            "InActive TextInput Empty Expanded",
            "",
            @Composable { OCInActiveTextInputExpandedPreview() },
        )
