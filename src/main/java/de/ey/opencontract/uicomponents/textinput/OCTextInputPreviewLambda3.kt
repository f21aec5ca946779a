/*
 * Renders one OCTextInput in a Column, keeping its text in a remembered state that starts empty
 * and is rewritten by onValueChange on every edit.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager

@Composable
private fun OCTextInputPreviewLambda3() {
    // remember keeps the same state holder across recompositions, so typed text survives each
    // redraw.
    val value = remember { mutableStateOf("") }
    val manager = LocalFocusManager.current

    Column {
        // Both icons reset the text to empty, while only the Done keyboard action releases focus
        // through the manager read above.
        OCTextInput(
            value = value.value,
            onValueChange = { value.value = it },
            // Drawable resource ids
            trailingIcon = 2131231308,
            onTrailingIconClick = { value.value = "" },
            helperText = "Helper Text 4",
            label = "Label",
            leadingIcon = 2131231306,
            onLeadingIconClick = { value.value = "" },
            keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
        )
    }
}
