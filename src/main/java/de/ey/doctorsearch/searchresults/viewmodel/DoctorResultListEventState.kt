/*
 * Defines three states for the doctor result list: loading, success with loader and bookmark
 * flags, or failure with an error message.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.doctorsearch.common.UpdateBookmarkStatus

sealed interface DoctorResultListEventState {
    object Loading : DoctorResultListEventState

    data class Success(
        val showLoader: Boolean = false,
        val updateBookmarkStatus: UpdateBookmarkStatus = UpdateBookmarkStatus(false, false)
    ) : DoctorResultListEventState

    data class Failure(val error: String = "Api Response is null") : DoctorResultListEventState
}
