package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState

/**
 * Provides the page count for a pager using the current [DoctorSearchResultUiState].
 *
 * This class is designed to be passed as the `pageCount` lambda of
 * a Compose `PagerState`.
 */
class PagerPageCountProvider(private val uiState: DoctorSearchResultUiState) : () -> Int {

    /**
     * Returns the total number of doctors available in the UI state.
     */
    override operator fun invoke(): Int {
        // Read on every call, so the page count follows the current list, and an empty list gives
        // zero pages.
        return uiState.doctorsState.doctors.size
    }
}
