/*
 * Registers the InActive TextInput Populated Expanded entry in the TextInput group, drawing
 * OCInActiveTextInputPopulatedExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Like the other single entries, its id ends in _0_null and carries no index.
 */
public val deeyopencontractuicomponentstextinputTextInputInActiveTextInputPopulatedExpanded: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_InActiveTextInputPopulatedExpanded_0_null",
            "TextInput",
            "InActive TextInput Populated Expanded",
            "",
            @Composable { OCInActiveTextInputPopulatedExpandedPreview() },
        )
