/*
 * A composable taking a RowScope, the same receiver shape as a top bar actions slot, that renders
 * DoctorSearchListScaffoldActions from the result state, search UI state and event callback.
 * Whatever it emits is placed in the row supplied by the caller.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchMainScaffold(
    private val searchResultUiState: SearchResultUIState,
    private val uiState: DoctorSearchResultUiState,
    private val onEvent: (
    DoctorSearchResultListUiEvents
) -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        DoctorSearchListScaffoldActions(this.uiState, this.searchResultUiState, this.onEvent)
    }
}
