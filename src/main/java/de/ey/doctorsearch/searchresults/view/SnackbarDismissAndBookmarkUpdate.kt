/*
 * Dismisses the snackbar currently shown, if there is one, then calls onBookmarkUpdated on the
 * view model. The view model call happens even when no snackbar is showing.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.material3.SnackbarHostState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel

internal class SnackbarDismissAndBookmarkUpdate(
    private val snackbarHostState: SnackbarHostState,
    private val viewModel: SearchResultListViewModel
) : () -> Unit {
    override fun invoke() {
        this.snackbarHostState.currentSnackbarData?.dismiss()
        this.viewModel.onBookmarkUpdated()
    }
}
