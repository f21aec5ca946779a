package de.ey.opencontract.uicomponents.textinput

import androidx.compose.ui.focus.FocusManager

/**
 * A lambda class that clears the focus.
 *
 * @constructor Creates a new lambda class.
 */
internal class ComposableSingletonsOCTextInputPreviewKtLambda2_1_1_3(
    private val focusManager: FocusManager,
) : () -> Unit {

    override fun invoke() {
        // Passing false does not force the clear, so a focused element may keep focus.
        focusManager.clearFocus(false)
    }
}
