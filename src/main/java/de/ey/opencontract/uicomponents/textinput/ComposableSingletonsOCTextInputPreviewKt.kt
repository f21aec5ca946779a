/*
 * Holds one composable lambda that renders an OCTextInput of its default type in a plain column
 * with no background. The text starts empty in remembered state. Edits flow back through
 * onValueChange, the leading icon empties the text, and the keyboard's Done action clears focus
 * through the focus manager read at the start of the lambda.
 */
package de.ey.opencontract.uicomponents.textinput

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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import de.ey.opencontract.uicomponents.R

/**
 * Because the lambda is a val on an object, it is created once and the same instance is handed out
 * on every access.
 */
internal object ComposableSingletonsOCTextInputPreviewKt {
    /**
     * Text input of the default type, backed by local text state
     */
    val `lambda-1`: @Composable () -> Unit = {
        var text1 by remember { mutableStateOf("") }
        val manager = LocalFocusManager.current
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the keyboard type is changed from the default options; all other options stay
            // as they are.
            var keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text)
            // Done clears focus through the manager captured outside the Column.
            var keyboardActions = KeyboardActions(onDone = { manager.clearFocus() })
            // Without the write-back in onValueChange, the field would keep showing the old text.
            // No type is passed, so the component's own default type applies.
            OCTextInput(
                label = "Label",
                value = text1,
                onValueChange = { text1 = it },
                helperText = "Helper Text 2",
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
