package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

/**
 * A lambda class that stores the new text in the state.
 *
 * @constructor Creates a new lambda class.
 */
internal class ComposableSingletonsOCTextInputPreviewKtLambda6_1_1_1_1(
    private val state: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(newText: String) {
        // Each edit replaces the stored text as is, with no trimming or length limit.
        state.value = newText
    }
}
