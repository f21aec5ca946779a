/*
 * Calls DoctorSearchResultListFloatingAction again with the captured state, labels and event
 * callback, as the (Composer, Int) -> Unit block Compose runs to restart that composable's scope.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchResultListFloatingActionRestart(
    private val doctorSearchResultUiState: DoctorSearchResultUiState,
    private val searchResultUIState: SearchResultUIState,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed bits come from changedFlags with the lowest bit set, which forces
        // recomposition of the floating action instead of allowing a skip.
        DoctorSearchResultListFloatingAction(
            doctorSearchResultUiState = doctorSearchResultUiState,
            searchResultUIState = searchResultUIState,
            onEvent = onEvent,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
