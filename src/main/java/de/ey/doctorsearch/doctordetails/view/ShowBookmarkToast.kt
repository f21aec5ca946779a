package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material3.SnackbarHostState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel

/**
 * Shows a brief toast/snackbar notification for bookmark actions.
 * Displays different messages based on whether the doctor was added or removed from bookmarks.
 *
 * @param isBookmarkAdded Whether the item was added to (true) or removed from (false) bookmarks
 */
suspend fun showBookmarkToast(
    snackbarHostState: SnackbarHostState,
    viewModel: DoctorDetailsViewModel,
    isBookmarkAdded: Boolean
) {
    // Any visible snackbar is dismissed first, so a quick second toggle shows the new message
    // instead of waiting behind the old one.
    snackbarHostState.currentSnackbarData?.dismiss()

    val message = if (isBookmarkAdded) {
        viewModel.uiState.value.searchBookmarkToastTextAdded
    } else {
        viewModel.uiState.value.searchBookmarkToastTextRemoved
    }

    // The action label is "true" or "false", matching the bookmark outcome.
    snackbarHostState.showSnackbar(message, isBookmarkAdded.toString())
}
