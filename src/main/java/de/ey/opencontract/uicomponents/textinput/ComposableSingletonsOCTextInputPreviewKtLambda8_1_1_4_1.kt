package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

/**
 * A lambda class that resets the text state to an empty string.
 *
 * @constructor Creates a new lambda class.
 */
internal class ComposableSingletonsOCTextInputPreviewKtLambda8_1_1_4_1(
    private val state: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // Writes an empty string, not null, because the state holds a non-null String.
        state.value = ""
    }
}
