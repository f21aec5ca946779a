/*
 * A click callback that sets the held string state to the empty string, so readers recompose.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

internal class ClearText(private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}
