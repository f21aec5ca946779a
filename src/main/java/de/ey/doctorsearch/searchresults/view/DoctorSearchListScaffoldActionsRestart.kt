/*
 * Calls DoctorSearchListScaffoldActions again with the arguments captured at construction, in the
 * (Composer, Int) -> Unit shape that Compose uses to restart a composable's scope when it must
 * recompose.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchListScaffoldActionsRestart(
    private val doctorSearchResultUiState: DoctorSearchResultUiState,
    private val searchResultUIState: SearchResultUIState,
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // OR-ing 1 sets the lowest changed bit, which makes Compose recompose this call instead of
        // skipping it, even when its arguments are unchanged.
        DoctorSearchListScaffoldActions(
            doctorSearchResultUiState = doctorSearchResultUiState,
            searchResultUIState = searchResultUIState,
            onEvent = onEvent,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
