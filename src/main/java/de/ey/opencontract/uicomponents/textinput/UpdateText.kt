/*
 * A value-change callback that stores each incoming text in the state as it is, replacing the
 * previous value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

internal class UpdateText(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        state.value = newText
    }
}
