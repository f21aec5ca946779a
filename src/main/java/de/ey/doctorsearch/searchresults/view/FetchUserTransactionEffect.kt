package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.FetchUserTransactionAndUpdateDoctors

/**
 * A Compose effect handler responsible for triggering user transaction
 * fetching and doctor list updates.
 *
 * This class is typically invoked inside a `LaunchedEffect` of the
 * doctor search list screen. It sends a
 * [FetchUserTransactionAndUpdateDoctors] UI event to [onEvent].
 */
class FetchUserTransactionEffect(
    private val onEvent: (DoctorSearchResultListUiEvents) -> Unit
) {

    /**
     * Dispatches the transaction-fetch event.
     */
    suspend operator fun invoke(){
        // One event per call; nothing here suspends, so it returns right after onEvent, and a
        // restarted LaunchedEffect sends it again.
        onEvent(FetchUserTransactionAndUpdateDoctors)
    }
}
