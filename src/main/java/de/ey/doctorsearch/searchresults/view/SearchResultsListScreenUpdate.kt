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
        // The names cross over: doctorUiState goes in as uiState and searchUiState as
        // updateUiState, so swapping the constructor arguments would feed each state to the wrong
        // parameter.
        SearchResultsListScreen(
            uiState = doctorUiState,
            onEvent = onEvent,
            viewModel = viewModel,
            updateUiState = searchUiState,
            onSearchFilter = onSearchFilter,
        )
    }
}
