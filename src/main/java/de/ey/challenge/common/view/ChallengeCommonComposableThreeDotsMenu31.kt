/*
 * Closes the menu by clearing the shared open flag on each call.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.MutableState

class ChallengeCommonComposableThreeDotsMenu31(
        private val menuOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = false
        return
    }
}
