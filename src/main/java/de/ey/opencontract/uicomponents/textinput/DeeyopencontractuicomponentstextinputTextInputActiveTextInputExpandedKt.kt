/*
 * Registers one Showkase entry in the TextInput group that draws OCActiveTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * This is a single entry with no preview parameter, so its id has no index suffix.
 */
public val deeyopencontractuicomponentstextinputTextInputActiveTextInputExpanded: ShowkaseBrowserComponent =
        ShowkaseBrowserComponent(
            "de.ey.opencontract.uicomponents.textinput_null_TextInput_ActiveTextInputExpanded_0_null",
            "TextInput",
            "Active TextInput Expanded",
            "",
            @Composable { OCActiveTextInputExpandedPreview() },
        )
