package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

/**
 * A keyboard action lambda class that clears the focus.
 *
 * @constructor Creates a new lambda class.
 */
internal class ComposableSingletonsOCTextInputPreviewKtLambda5_1_1_4(
    private val focusManager: FocusManager,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        // The scope is never used, so its default keyboard action is not run. Passing false does
        // not force the focus to clear.
        focusManager.clearFocus(false)
    }
}
