/*
 * Preview of OCTextInput with the DefaultPreviews set, in its error form: enabled, read-only, with
 * a placeholder, helper text and both sample icons. The shown value comes from a remembered string
 * state. UpdateText writes to it, both icon clicks reset it, and the keyboard action clears focus.
 * The text style is overridden with a themed color.
 */
package de.ey.opencontract.uicomponents.textinput

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import de.ey.opencontract.base.theme.OCTheme

@DefaultPreviews
@Composable
internal fun OCTextInputPreview8() {
    // remember keeps the state across recompositions, so the entered text stays in place.
    val state = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    Column {
        // The textStyle copies the theme's input typography and replaces only its color with the
        // hover color, keeping all other style attributes.
        OCTextInput(
            label = "Label",
            placeholder = "Placeholder",
            value = state.value,
            onValueChange = remember(state) { UpdateText(state) },
            helperText = "Helper Text 9",
            leadingIcon = R.drawable.oc_standard_input_leading_sample_icon,
            trailingIcon = R.drawable.oc_standard_input_trailing_sample_icon,
            onLeadingIconClick = remember(state) { ClearText(state) },
            onTrailingIconClick = remember(state) { ClearTextIcon(state) },
            enabled = true,
            readOnly = true,
            isError = true,
            keyboardActions = KeyboardActions(ClearFocus(focusManager)),
            textStyle = OCTheme.typography.input.copy(color = OCTheme.colors.hover))
    }
}
