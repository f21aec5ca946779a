/*
 * Renders OCTextInput inside OCTheme for each device preview, with one composable per mix of the
 * value, isError, isMandatory, enabled and isExpanded arguments. Every preview passes a no-op
 * onValueChange and an empty onDone action, so typing never changes the shown text. Any argument
 * left out takes whatever default OCTextInput declares.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun OCActiveTextInputPreview() {
    OCTheme {
        // Omits value, unlike the InActive previews. Its only difference from the mandatory
        // preview below is the explicit isMandatory = false.
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = { }),
            onValueChange = {},
            isMandatory = false
        )
    }
}

@DevicePreviews
@Composable
fun OCActiveTextInputMandatoryPreview() {
    OCTheme {
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = {}),
            onValueChange = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCInActiveTextInputPreview() {
    OCTheme {
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = {}),
            value = "",
            onValueChange = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCErrorTextInputPreview() {
    OCTheme {
        // Pairs isError = true with an empty value, so the error styling is shown without any
        // text.
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = {}),
            value = "",
            isError = true,
            onValueChange = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCActiveTextInputExpandedPreview() {
    OCTheme {
        // Differs from the mandatory preview above only by setting isMandatory = true explicitly.
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = { }),
            isMandatory = true,
            onValueChange = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCInActiveTextInputExpandedPreview() {
    OCTheme {
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = { }),
            enabled = true,
            isMandatory = false,
            value = "",
            onValueChange = {}
        )
    }
}

@DevicePreviews
@Composable
fun OCInActiveTextInputPopulatedExpandedPreview() {
    OCTheme {
        // remember keeps this state across recompositions, but onValueChange never writes to it,
        // so the field always shows "Alex".
        val textState = remember { mutableStateOf("Alex") }
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = { }),
            enabled = true,
            isMandatory = false,
            isExpanded = false,
            onValueChange = {},
            value = textState.value
        )
    }
}

@DevicePreviews
@Composable
fun OCErrorTextInputExpandedPreview() {
    OCTheme {
        // The same as OCErrorTextInputPreview, with isMandatory = true added.
        OCTextInput(
            label = "First Name",
            keyboardActions = KeyboardActions(onDone = { }),
            value = "",
            isError = true,
            isMandatory = true,
            onValueChange = {}
        )
    }
}
