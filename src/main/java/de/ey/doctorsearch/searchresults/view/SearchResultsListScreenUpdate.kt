package de.ey.doctorsearch.searchresults.view

import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

/**
 * Composable wrapper responsible for rendering the entire
 * "Search Results List" screen again.
 *
 * This class forwards all required UI state and event lambdas to the
 * primary [SearchResultsListScreen] UI composable.
 */
class SearchResultsListScreenUpdate(
    private val onSearchFilter: (String, String, String) -> Unit,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val searchUiState: SearchResultUIState,
    private val doctorUiState: DoctorSearchResultUiState,
    private val viewModel: SearchResultListViewModel,
) {

    /**
     * Composable entry point that delegates to [SearchResultsListScreen],
     * passing all Compose state and UI event handlers through unchanged.
     */
    @Composable
    operator fun invoke(){
        // doctorUiState goes in as doctorSearchUiState and searchUiState as uiState; both are
        // data classes of different types, so swapping them does not compile.
        SearchResultsListScreen(
            doctorSearchUiState = doctorUiState,
            onUiEvent = onEvent,
            viewModel = viewModel,
            uiState = searchUiState,
            trackEvent = onSearchFilter,
        )
    }
}
