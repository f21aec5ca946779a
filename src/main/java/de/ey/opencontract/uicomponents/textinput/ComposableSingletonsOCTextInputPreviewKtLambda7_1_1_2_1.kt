package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

/**
 * A lambda class that resets the text state to an empty string.
 *
 * @constructor Creates a new lambda class.
 */
internal class ComposableSingletonsOCTextInputPreviewKtLambda7_1_1_2_1(
    private val state: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        // Writes an empty string, not null, because the state holds a non-null String.
        state.value = ""
    }
}
