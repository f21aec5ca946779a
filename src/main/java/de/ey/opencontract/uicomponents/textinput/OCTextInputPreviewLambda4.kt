/*
 * Shows an OCTextInput with label, helper text and two icons inside a Column, backed by a state
 * that onValueChange updates on every edit.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager

@Composable
private fun OCTextInputPreviewLambda4() {
    // Without remember the holder would be recreated empty on each recomposition, wiping whatever
    // was typed.
    val value = remember { mutableStateOf("") }
    val manager = LocalFocusManager.current

    Column {
        // Either icon click sets the text back to empty; Done clears focus instead.
        OCTextInput(
            value = value.value,
            onValueChange = { value.value = it },
            // Drawable resource ids
            trailingIcon = 2131231308,
            onTrailingIconClick = { value.value = "" },
            label = "Label",
            helperText = "Helper Text 5",
            leadingIcon = 2131231306,
            onLeadingIconClick = { value.value = "" },
            keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
        )
    }
}
