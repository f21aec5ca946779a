/*
 * Calls DoctorSearchListScreenViews again with the state, view model, event callback and search
 * callback captured at construction. It has the (Composer, Int) -> Unit shape that Compose uses
 * when it restarts this screen's scope.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

/**
 * changedFlags is fixed at construction and is used to build the changed argument for the
 * restarted call. The other fields are passed through unchanged.
 */
internal class DoctorSearchListScreenViewsRestart(
    private val doctorSearchResultUiState: DoctorSearchResultUiState,
    private val model: SearchResultListViewModel,
    private val searchResultUIState: SearchResultUIState,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val onSearch: (query: String, label: String?, additionalInfo: String?) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing 1 into the stored flags sets the force bit, so the screen views recompose on
        // restart instead of being skipped because their arguments are equal.
        DoctorSearchListScreenViews(
            doctorSearchResultUiState = doctorSearchResultUiState,
            model = model,
            searchResultUIState = searchResultUIState,
            onEvent = onEvent,
            onSearch = onSearch,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
