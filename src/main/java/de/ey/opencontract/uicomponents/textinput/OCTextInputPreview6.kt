package de.ey.opencontract.uicomponents.textinput

import de.ey.opencontract.uicomponents.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Disabled, read-only preview with empty text. The icon taps still clear the shared state.
 */
@DefaultPreviews
@Composable
internal fun OCTextInputPreview6() {
    // Remembered, so the text survives recomposition. It starts empty.
    val state = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    Column {
        // Callbacks are remembered per state because these classes compare by identity. Without
        // remember, each recomposition would pass new, unequal instances.
        OCTextInput(
            label = "Label",
            value = state.value,
            onValueChange = remember(state) { UpdateText(state) },
            helperText = "Helper Text 7",
            leadingIcon = R.drawable.oc_standard_input_leading_sample_icon,
            trailingIcon = R.drawable.oc_standard_input_trailing_sample_icon,
            onLeadingIconClick = remember(state) { ClearText(state) },
            onTrailingIconClick = remember(state) { ClearTextIcon(state) },
            enabled = false,
            readOnly = true,
            isError = false,
            keyboardActions = KeyboardActions(ClearFocus(focusManager))
        )
    }
}
