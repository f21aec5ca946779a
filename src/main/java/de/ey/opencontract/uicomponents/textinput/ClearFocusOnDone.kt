/*
 * Works exactly like ClearFocus: a keyboard action that ignores its scope and clears the
 * FocusManager's current focus.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class ClearFocusOnDone(private val focusManager: FocusManager) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
