/*
 * Holds every text and flag the doctor search mask screen shows, plus nested states for the search
 * and location modals. All defaults are empty or off, so the search button starts disabled.
 */
package de.ey.doctorsearch.searchmask.viewmodel

data class DoctorSearchMaskUIState(
	val doctorSearchMaskTitle: String = "",
	val doctorSearchMaskInfoText: String = "",
	val doctorSearchInputFieldDoctorDefaultText: String = "",
	val doctorSearchInputFieldDoctorHelperText: String = "",
	val doctorSearchInputFieldLocationDefaultText: String = "",
	val doctorSearchInputFieldLocationHelperText: String = "",
	val doctorSearchMaskButtonSearch: String = "",
	val doctorSearchSearchModalDoctorInputHeading: String = "",
	val doctorSearchSearchModalLocationInputHeading: String = "",
	val searchModalState: SearchModalState = SearchModalState(),
	val locationModalState: LocationModalState = LocationModalState(),
	val searchButtonEnabled: Boolean = false
)
