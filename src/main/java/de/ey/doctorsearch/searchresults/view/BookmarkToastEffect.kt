/*
 * Shows a snackbar confirming a bookmark add or removal, taking both message texts from the search
 * UI state; callers build it with the outcome, then invoke it from a coroutine.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.material3.SnackbarHostState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

class BookmarkToastEffect(
    private val isBookmarkAdded: Boolean,
    private val searchUiState: SearchResultUIState,
    private val snackbarHostState: SnackbarHostState
) {
    /**
     * Suspends until the snackbar is dismissed or its action is pressed, because showSnackbar only
     * returns then.
     */
    suspend operator fun invoke() {
        val message = if (isBookmarkAdded) searchUiState.searchBookmarkToastTextAdded
        else searchUiState.searchBookmarkToastTextRemoved
        // The action label carries the bookmark state as text.
        snackbarHostState.showSnackbar(message, actionLabel = isBookmarkAdded.toString())
    }
}
