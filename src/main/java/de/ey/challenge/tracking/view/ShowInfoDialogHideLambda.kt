/*
 * Hides whatever reads the shared visibility state by setting it to false.
 */
package de.ey.challenge.tracking.view

import androidx.compose.runtime.MutableState

internal class ShowInfoDialogHideLambda(
    private val visibleState: MutableState<Boolean>,
) {
    operator fun invoke() {
        visibleState.value = false
    }
}
