package de.ey.doctorsearch.searchresults.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel

/**
 * A Compose effect handler that observes the [PagerState] and hands the
 * observed values to the ViewModel.
 *
 * This class monitors the [PagerState] using a [snapshotFlow] and collects
 * it with a collector built on the [SearchResultListViewModel].
 */
class PagerPageChangeEffect(
    private val pagerState: PagerState,
    private val uiState: DoctorSearchResultUiState,
    private val viewModel: SearchResultListViewModel,
) {
    /**
     * Starts observing the pager state, but only when the pager has pages
     * and the doctor list is not empty.
     *
     * This should normally be invoked inside a `LaunchedEffect` block:
     * ```kotlin
     * LaunchedEffect(pagerState) {
     *     PagerPageChangeEffect(...).invoke()
     * }
     * ```
     */
    suspend operator fun invoke() {
        // Without this guard, collection would start on an empty pager; when it fails, invoke
        // returns at once and nothing is observed.
        if(pagerState.pageCount > 0 && uiState.doctorsState.doctors.isNotEmpty()){
            // Collecting a snapshotFlow never ends by itself, so this suspends until the calling
            // coroutine is cancelled.
            snapshotFlow(SearchResultsListScreenCurrentPage(pagerState)).collect(
                SearchResultsListScreenPageCollector(viewModel)
            )
        }
    }
}
