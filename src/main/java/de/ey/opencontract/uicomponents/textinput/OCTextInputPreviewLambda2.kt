/*
 * Renders one OCTextInput in a Column whose text lives in a remembered state that starts empty;
 * onValueChange writes each edit back, so the field shows it on the next recomposition.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import de.ey.opencontract.base.theme.OCTheme

@Composable
private fun OCTextInputPreviewLambda2() {
    val value = remember { mutableStateOf("") }
    val manager = LocalFocusManager.current

    Column {
        // This call styles the body text with the theme's input letter spacing, and its trailing
        // icon only drops focus, the same as the Done key; the leading icon empties the text.
        OCTextInput(
            textStyle = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.inputLetterSpacing),
            value = value.value,
            keyboardActions = KeyboardActions(onDone = { manager.clearFocus() }),
            onValueChange = { value.value = it },
            // Drawable resource ids
            trailingIcon = 2131231308,
            onTrailingIconClick = { manager.clearFocus() },
            label = "Label",
            placeholder = "Placeholder",
            helperText = "Helper Text 3",
            leadingIcon = 2131231306,
            onLeadingIconClick = { value.value = "" },
        )
    }
}
