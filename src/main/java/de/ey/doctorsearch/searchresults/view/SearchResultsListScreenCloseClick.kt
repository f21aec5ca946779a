/*
 * Builds the close-button handler for the results list screen. Each click forwards the current
 * query to onEvent.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnCloseButtonClicked
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState

/** Sends OnCloseButtonClicked with the state's query string. */
internal class SearchResultsListScreenCloseClick(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val doctorSearchResultUiState: DoctorSearchResultUiState
) : () -> Unit {
    override fun invoke() {
        // The query is read from the captured state object on each click and passed to
        // OnCloseButtonClicked.
        onEvent(OnCloseButtonClicked(doctorSearchResultUiState.queryString))
    }
}
