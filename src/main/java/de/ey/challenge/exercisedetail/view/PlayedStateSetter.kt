/*
 * Function object that writes each Boolean it receives into the wrapped MutableState, so any
 * composable reading that state recomposes.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.runtime.MutableState

private class PlayedStateSetter(
    private val isPlayed: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        isPlayed.value = value
    }
}
