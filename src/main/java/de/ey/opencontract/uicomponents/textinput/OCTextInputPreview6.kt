package de.ey.opencontract.uicomponents.textinput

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
            text = state.value,
            onTextChange = remember(state) { UpdateText(state) },
            helperText = "Helper Text 7",
            leadingIconResource = R.drawable.oc_standard_input_leading_sample_icon,
            trailingIconResource = R.drawable.oc_standard_input_trailing_sample_icon,
            onLeadingIconTap = remember(state) { ClearText(state) },
            onTrailingIconTap = remember(state) { ClearTextIcon(state) },
            isEnabled = false,
            isReadOnly = true,
            isError = false,
            isResolved = false,
            keyboardActions = KeyboardActions(ClearFocus(focusManager))
        )
    }
}
