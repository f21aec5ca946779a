/*
 * Works like UpdateText: each new text is written into the state as it is, replacing the old
 * value.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.MutableState

internal class UpdateTextField(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(newText: String) {
        state.value = newText
    }
}
