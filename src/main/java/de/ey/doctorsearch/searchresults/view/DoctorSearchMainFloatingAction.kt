/*
 * A no-argument composable that renders DoctorSearchResultListFloatingAction from the result
 * state, the search UI state and the event callback. Because it is a composable function type, it
 * can be passed anywhere a composable lambda is expected.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchMainFloatingAction(
    private val searchResultUiState: SearchResultUIState,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val uiState: DoctorSearchResultUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DoctorSearchResultListFloatingAction(this.uiState, this.searchResultUiState, this.onEvent)
    }
}
