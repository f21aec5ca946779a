/*
 * Models the states of the doctor details view: loading, failure with an error text, or success
 * with details.
 */
package de.ey.doctorsearch.doctordetails.viewmodel

import de.ey.doctorsearch.common.UpdateBookmarkStatus

sealed class DoctorDetailsEventState {
    data class Success(
        val doctorDetails: DoctorDetailsUiState,
        val showLoader: Boolean,
        val updateBookmarkStatus: UpdateBookmarkStatus = UpdateBookmarkStatus(false, false),
    ) : DoctorDetailsEventState()

    object Loading : DoctorDetailsEventState()
    data class Failure(val error: String) : DoctorDetailsEventState()
}
