/*
 * Turns a Compose boolean state into a no-argument callback that flips the state's value on every
 * call.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.MutableState

internal class ExpandedStateToggle(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
