package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import de.ey.opencontract.base.theme.OCTheme

/**
 * Enabled, read-only preview with both error and resolved set. It adds a placeholder and custom
 * text, placeholder and helper styles.
 */
@DefaultPreviews
@Composable
internal fun OCTextInputPreview8() {
    // Starts empty and is remembered across recompositions.
    val state = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    Column {
        // The custom styles are copies of the theme typography with only the named fields
        // overridden. Everything else comes from the theme.
        OCTextInput(
            label = "Label",
            placeholder = "Placeholder",
            text = state.value,
            onTextChange = remember(state) { UpdateText(state) },
            helperText = "Helper Text 9",
            leadingIconResource = R.drawable.oc_standard_input_leading_sample_icon,
            trailingIconResource = R.drawable.oc_standard_input_trailing_sample_icon,
            onLeadingIconTap = remember(state) { ClearText(state) },
            onTrailingIconTap = remember(state) { ClearTextIcon(state) },
            isEnabled = true,
            isReadOnly = true,
            isError = true,
            isResolved = true,
            keyboardActions = KeyboardActions(ClearFocus(focusManager)),
            customTextStyle = OCTheme.typography.input.copy(letterSpacing = OCTheme.colors.hover),
            customPlaceholderStyle = OCTheme.typography.hint.copy(letterSpacing = OCTheme.colors.hover, color = Color.j),
            customHelperTextStyle = OCTheme.typography.hint.copy(letterSpacing = OCTheme.colors.hover, color = Color.j)
        )
    }
}
