/*
 * Handles a click on the bookmark icon. It records a tracking event, then either asks the view
 * model to switch the doctor's bookmark or, when no login is stored, sets the flag that shows the
 * login prompt.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import de.ey.commons.utils.isLoggedInStored
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsViewModel
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel

internal class BookmarkClickAction(private val viewModel: DoctorDetailsViewModel, private val showLoginPrompt: MutableState<Boolean>, private val uiState: State<DoctorDetailsUiState>) : () -> Unit {
    override fun invoke() {
        viewModel.trackEvent(
            "DoctorSearch_DoctorDetails_Bookmark_Action",
            "Button/Link",
            "Doctor_Bookmark"
        )
        // The requested state is the opposite of the current one: a doctor who is not bookmarked
        // gives "ACTIVE", and a bookmarked one gives "INACTIVE".
        val bookmarkState: String =
            if (!uiState.value.doctorIsBookMarked) "ACTIVE" else "INACTIVE"
        if (viewModel.masterDataManager.isLoggedInStored()) {
            viewModel.updateDoctorBookMarked(
                BookMarkResponseModel(
                    viewModel.doctorId.toString(),
                    bookmarkState
                )
            )
        } else {
            showLoginPrompt.value = true
        }
    }

}
