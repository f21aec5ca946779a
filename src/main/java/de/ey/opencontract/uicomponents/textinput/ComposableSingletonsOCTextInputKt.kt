/*
 * Holds one composable lambda that renders an OCTextInput of the Contrast type inside a column
 * painted with the theme's contrast background. The text lives in remembered state that starts
 * non-empty. Each edit flows back through onValueChange, the leading icon empties the text, and
 * the keyboard's Done action clears focus through the focus manager read at the start of the
 * lambda.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

/**
 * Composable singletons used by OCTextInput.kt
 */
internal object ComposableSingletonsOCTextInputKt {
    /**
     * Contrast text input on the themed background, backed by local text state
     */
    val `lambda-1`: @Composable () -> Unit = {
        var text1 by remember { mutableStateOf("hh") }
        val manager = LocalFocusManager.current
        Column(
            modifier = Modifier
                .background(OCTheme.colors.contrastBackground, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Copies the default options and changes only the keyboard type to plain text, so
            // every other keyboard option keeps its default value.
            var keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text)
            // The Done handler reuses the focus manager captured above, so pressing Done removes
            // focus from the field.
            var keyboardActions = KeyboardActions(onDone = { manager.clearFocus() })
            // value and onValueChange form a round trip: each keystroke writes text1, and that
            // state change recomposes the field with the new text. The trailing icon click does
            // nothing here, while the leading icon resets the text to empty.
            OCTextInput(
                type = OCTextInputType.Contrast,
                label = "Label",
                value = text1,
                onValueChange = { text1 = it },
                helperText = "Helper Text",
                isError = false,
                onTrailingIconClick = {},
                leadingIcon = R.drawable.opencontract_close_small,
                trailingIcon = R.drawable.opencontract_checkmark_small,
                onLeadingIconClick = { text1 = "" },
                trailingIconOnly = false,
                enabled = true,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
            )
        }
    }
}
