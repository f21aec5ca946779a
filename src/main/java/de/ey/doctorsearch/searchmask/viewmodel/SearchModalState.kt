package de.ey.doctorsearch.searchmask.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.DoctorCategory

/**
 * All fields have defaults, so SearchModalState() is a hidden modal with an empty query, no
 * results, and empty strings for every label.
 */
data class SearchModalState(
    val searchModalShown: Boolean = false,//state to show/hide the doctor search modal
    val query: String = "",//holds the text entered in the doctor search modal
    val queryType: String = "",
    val queryTypeCode: String = "",
    val doctorResults: List<DoctorCategory> = emptyList(),//holds the list of doctors to be shown in the doctor search modal
    val doctorSearchInputFieldDoctorDefaultText: String = "",//default text for doctor search input field
    val doctorSearchInputFieldDoctorHelperText: String = "",//helper text for doctor search input field
    val doctorSearchSearchModalErrorNoResults: String = "",//error text when no results are found
    val collapseButtonTitle: String = "",//text for collapse button
)
