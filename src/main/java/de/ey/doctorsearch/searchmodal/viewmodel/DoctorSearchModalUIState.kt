package de.ey.doctorsearch.searchmodal.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategory
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.LocationResult

/**
 * Represents the UI state of the modal.
 *
 * @property doctorSearchInputFieldDoctorDefaultText The default text for the doctor search input field.
 * @property doctorSearchInputFieldDoctorHelperText The helper text for the doctor search input field.
 * @property doctorSearchInputFieldLocationDefaultText The default text for the location search input field.
 * @property doctorSearchInputFieldLocationHelperText The helper text for the location search input field.
 * @property doctorSearchSearchModalGpsLocation The GPS location text in the search modal.
 * @property doctorSearchSearchModalGpsDisabledInfoText The info text displayed when GPS is disabled.
 * @property doctorSearchSearchModalGpsDisabledButton The button text displayed when GPS is disabled.
 * @property doctorSearchSearchModalErrorNoResults The error text displayed when there are no results.
 * @property doctorSearchLocationListItemErrorTitle The error title displayed in the location list item.
 * @property doctorSearchLocationListItemErrorDescription The error description displayed in the location list item.
 * @property doctorSearchLocationListItemErrorButton The error button text displayed in the location list item.
 * @property doctorResults The list of doctor categories and doctors.
 * @property resultsCount The number of doctor search results.
 * @property locationResults The list of location results.
 * @property hasLocationPermission Indicates whether the user has granted location permission.
 * @property showLocationErrorDialog Indicates whether to show the location error dialog.
 * @property collapseButtonTitle The title of the collapse button.
 */
data class DoctorSearchModalUIState(
    val doctorSearchInputFieldDoctorDefaultText: String = "",
    val doctorSearchInputFieldDoctorHelperText: String = "",
    val doctorSearchInputFieldLocationDefaultText: String = "",
    val doctorSearchInputFieldLocationHelperText: String = "",
    val doctorSearchSearchModalGpsLocation: String = "",
    val doctorSearchSearchModalGpsDisabledInfoText: String = "",
    val doctorSearchSearchModalGpsDisabledButton: String = "",
    val doctorSearchSearchModalErrorNoResults: String = "",
    val doctorSearchLocationListItemErrorTitle: String = "",
    val doctorSearchLocationListItemErrorDescription: String = "",
    val doctorSearchLocationListItemErrorButton: String = "",
    val doctorResults: List<DoctorCategory> = emptyList(),
    val resultsCount: Int = 0,
    val locationResults: List<LocationResult> = emptyList(),
    val hasLocationPermission: Boolean = false,
    val showLocationErrorDialog: Boolean = false,
    val collapseButtonTitle: String = ""
)
