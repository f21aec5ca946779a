package de.ey.doctorsearch.searchmodal.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategory

/**
 * Represents the various states of the modal's event.
 */
sealed class DoctorSearchModalEventState {
    /**
     * Represents the loading state of the modal.
     */
    object Loading : DoctorSearchModalEventState()

    /**
     * Represents the success state of the modal.
     *
     * @property doctorResults The list of doctor results retrieved from the search.
     */
    data class Success(
        val doctorResults: List<DoctorCategory>,
    ) : DoctorSearchModalEventState()

    /**
     * Represents the failure state of the modal.
     *
     * @property error The error message associated with the failure.
     */
    data class Failure(val error: String) : DoctorSearchModalEventState()

    /**
     * Represents the state when the doctor search query length is insufficient.
     */
    object DoctorSearchQueryLengthInsufficient : DoctorSearchModalEventState()

}
