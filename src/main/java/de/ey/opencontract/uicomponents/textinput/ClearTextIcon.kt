/*
 * An icon click callback that works like ClearText and sets the shared state to the empty string.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

internal class ClearTextIcon(private val state: MutableState<String>) : () -> Unit {
    override fun invoke() {
        state.value = ""
    }
}
