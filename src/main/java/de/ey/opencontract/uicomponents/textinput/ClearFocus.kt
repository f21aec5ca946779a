/*
 * A keyboard action for KeyboardActions that ignores its scope and clears the current focus
 * through the given FocusManager.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocus(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
