/*
 * A no-argument callback that, when invoked, sends an OnCloseButtonClicked event built from the
 * query string of the state object it was constructed with.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.OnCloseButtonClicked
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState

internal class CloseQueryAction(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit,
    private val uiState: DoctorSearchResultUiState
) : () -> Unit {
    override fun invoke() {
        this.onEvent(OnCloseButtonClicked(this.uiState.queryString))
    }
}
