/*
 * A no-argument composable that renders DoctorSearchListResultMainView, passing the list state,
 * pager state, snackbar host state, both UI states, view model and event callback in that order.
 * The constructor takes these values in a different order, with viewModel and onEvent first, so
 * positional construction must follow the constructor order and not the call's.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchMainWrapper(
    private val viewModel: SearchResultListViewModel,
    private val onEvent: (
    DoctorSearchResultListUiEvents
) -> Unit,
    private val searchResultUiState: SearchResultUIState,
    private val snackbarHostState: SnackbarHostState,
    private val pagerState: PagerState,
    private val uiState: DoctorSearchResultUiState,
    private val listState: LazyListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DoctorSearchListResultMainView(
            this.listState,
            this.pagerState,
            this.snackbarHostState,
            this.uiState,
            this.viewModel,
            this.searchResultUiState,
            this.onEvent
        )
    }
}
