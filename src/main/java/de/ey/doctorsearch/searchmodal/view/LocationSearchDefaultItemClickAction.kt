/*
 * Click handler that always clears focus first, then runs onClick only when callbackEnabled is
 * true.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.ui.focus.FocusManager

private class LocationSearchDefaultItemClickAction(
    private val focusManager: FocusManager,
    private val callbackEnabled: Boolean,
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Focus is dropped even when callbackEnabled is false; passing false means the clear is
        // not forced.
        focusManager.clearFocus(false)
        if (callbackEnabled) {
            onClick()
        }
    }
}
