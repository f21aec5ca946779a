/*
 * Closes a dropdown when invoked as a callback, by setting the shared expanded flag to false.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.runtime.MutableState

internal class DropdownDismiss(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
