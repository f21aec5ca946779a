/*
 * Clear action for the location query. It empties queryState, notifies onQueryChange with the
 * empty string, saves that under locationSearchQuery and clears the suggestions.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

internal class LocationSearchQueryClearAction(
    private val queryState: MutableState<String>,
    private val onQueryChange: (String) -> Unit,
    private val viewModel: DoctorSearchModalViewModel,
) : () -> Unit {
    override fun invoke() {
        queryState.value = ""
        onQueryChange(queryState.value)
        viewModel.searchStateStore.save(
            queryState.value,
            "locationSearchQuery",
        )
        // An empty query is below the three-character search threshold used by the change and
        // submit handlers, so suggestions are cleared without searching.
        viewModel.clearLocationSuggestions()
    }
}
