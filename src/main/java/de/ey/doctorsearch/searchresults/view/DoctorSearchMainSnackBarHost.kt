/*
 * A composable with the (material SnackbarHostState) -> Unit shape of the material Scaffold's
 * snackbarHost slot. It renders SearchResultListSnackBarHost with the material3 SnackbarHostState,
 * search UI state and event callback given at construction, so the rendered host is driven by that
 * captured material3 state.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.SearchResultListSnackBarHost
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchMainSnackBarHost(
    private val snackbarHostState: SnackbarHostState,
    private val searchResultUiState: SearchResultUIState,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) : @Composable (androidx.compose.material.SnackbarHostState) -> Unit {
    @Composable
    override fun invoke(it: androidx.compose.material.SnackbarHostState) {
        SearchResultListSnackBarHost(
            this.snackbarHostState,
            this.searchResultUiState,
            this.onEvent
        )
    }
}
