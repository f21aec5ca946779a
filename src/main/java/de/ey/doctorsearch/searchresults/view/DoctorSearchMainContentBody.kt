/*
 * A composable whose (PaddingValues) -> Unit shape fits a Scaffold content slot. It renders
 * DoctorSearchListResultContentView with the list and pager states, snackbar host state, both UI
 * states, view model and event callback captured at construction. The arguments follow the same
 * order as in DoctorSearchListContentWrapper, so both produce the same content when their fields
 * are equal.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchMainContentBody(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: SearchResultListViewModel,
    private val searchResultUiState: SearchResultUIState,
    private val onEvent: (
    DoctorSearchResultListUiEvents
) -> Unit,
    private val pagerState: PagerState,
    private val uiState: DoctorSearchResultUiState,
    private val listState: LazyListState
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        DoctorSearchListResultContentView(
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
