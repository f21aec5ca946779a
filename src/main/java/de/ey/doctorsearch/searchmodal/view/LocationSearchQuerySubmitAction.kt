/*
 * Keyboard Done handler for the location query. It clears focus, reports the current text to
 * onQueryChange, saves it under locationSearchQuery, and then searches or clears suggestions.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

internal class LocationSearchQuerySubmitAction(
    private val focusManager: FocusManager,
    private val onQueryChange: (String) -> Unit,
    private val queryState: MutableState<String>,
    private val viewModel: DoctorSearchModalViewModel,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus(false)
        // The text is read before onQueryChange runs, but the later steps re-read
        // queryState.value. Any change that onQueryChange makes to queryState is therefore what
        // gets saved and checked against the threshold.
        val currentQuery = queryState.value
        onQueryChange(currentQuery)
        viewModel.searchStateStore.save(
            queryState.value,
            "locationSearchQuery",
        )
        // Only search once the query has at least three characters
        if (queryState.value.length >= 3) {
            viewModel.searchLocations()
        } else {
            viewModel.clearLocationSuggestions()
        }
    }
}
