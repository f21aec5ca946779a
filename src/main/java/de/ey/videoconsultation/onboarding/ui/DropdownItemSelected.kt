/*
 * Handles the click on one dropdown entry: it closes the menu through the shared expanded flag,
 * then reports its fixed text to onValueChange.
 */
package de.ey.videoconsultation.onboarding.ui

import androidx.compose.runtime.MutableState

internal class DropdownItemSelected(
    private val expanded: MutableState<Boolean>,
    private val onValueChange: (String) -> Unit,
    private val text: String,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        onValueChange(text)
    }
}
