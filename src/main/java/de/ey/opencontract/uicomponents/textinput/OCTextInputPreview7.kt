package de.ey.opencontract.uicomponents.textinput

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Enabled but read-only preview. The shown text is the literal "Label" rather than state.value.
 */
@DefaultPreviews
@Composable
internal fun OCTextInputPreview7() {
    // This state only backs the callbacks. Writes to it do not change the displayed text.
    val state = remember { mutableStateOf("") }
    // Read from the current composition. The keyboard action clears focus through it.
    val focusManager = LocalFocusManager.current
    Column {
        OCTextInput(
            label = "Label",
            value = "Label",
            onValueChange = remember(state) { UpdateText(state) },
            helperText = "Helper Text 8",
            leadingIcon = R.drawable.oc_standard_input_leading_sample_icon,
            trailingIcon = R.drawable.oc_standard_input_trailing_sample_icon,
            onLeadingIconClick = remember(state) { ClearText(state) },
            onTrailingIconClick = remember(state) { ClearTextIcon(state) },
            enabled = true,
            readOnly = true,
            isError = false,
            keyboardActions = KeyboardActions(ClearFocus(focusManager))
        )
    }
}
