/*
 * Handles each edit of the location query. It saves the text to the view model's search state
 * store under locationSearchQuery, searches or clears suggestions, and then writes the text into
 * queryState.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.runtime.MutableState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel

internal class LocationSearchQueryChangeHandler(
    private val viewModel: DoctorSearchModalViewModel,
    private val queryState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(updatedText: String) {
        viewModel.searchStateStore.save(
            updatedText,
            "locationSearchQuery",
        )
        // Only search once the query has at least three characters
        if (updatedText.length >= 3) {
            viewModel.searchLocations()
        } else {
            viewModel.clearLocationSuggestions()
        }
        // This write comes last; for example, "Ber" is saved and searched before the field
        // displays it.
        queryState.value = updatedText
    }
}
