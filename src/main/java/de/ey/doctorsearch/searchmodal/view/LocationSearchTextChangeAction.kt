/*
 * Text-change handler that stores the new location in locationState, passes the stored value to
 * onTextChange and then calls onSubmit, so every change is submitted straight away.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState

private class LocationSearchTextChangeAction(
    private val locationState: MutableState<String>,
    private val onTextChange: (String) -> Unit,
    private val onSubmit: () -> Unit,
) : (String) -> Unit {
    override fun invoke(updatedLocation: String) {
        locationState.value = updatedLocation
        onTextChange(locationState.value)
        onSubmit()
    }
}
