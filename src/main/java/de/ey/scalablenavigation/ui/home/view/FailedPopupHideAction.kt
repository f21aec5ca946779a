/*
 * Hides the failed popup by setting its shared visibility state to false.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.compose.runtime.MutableState

private class FailedPopupHideAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
