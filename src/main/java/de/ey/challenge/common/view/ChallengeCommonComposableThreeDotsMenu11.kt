/*
 * Click handler for the three-dots menu. It marks the menu open and toggles a separate visibility
 * flag, so two calls restore visible while menuOpen stays true.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.MutableState

class ChallengeCommonComposableThreeDotsMenu11(
        private val menuOpen: MutableState<Boolean>,
        private val visible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        menuOpen.value = true
        visible.value = !visible.value
        return
    }
}
