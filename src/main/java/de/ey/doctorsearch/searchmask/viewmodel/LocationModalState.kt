package de.ey.doctorsearch.searchmask.viewmodel

import de.ey.commons.ui.modal.locationsearch.model.AddressModel

/**
 * Every field has a default, so LocationModalState() is a hidden modal with empty text, no results
 * and both error flags off. Being a data class, any single field can be changed with copy().
 */
data class LocationModalState(
    val locationModalShown: Boolean = false,//state to show/hide the location modal
    val locationTextInModal: String = "",//holds the text entered in the location modal
    val locationText: String = "",//holds the selected location
    val locationResults: List<AddressModel> = emptyList(),//holds the list of locations to be shown in the modal
    val doctorSearchInputFieldLocationDefaultText: String = "",
    val doctorSearchInputFieldLocationHelperText: String = "",
    val doctorSearchSearchModalGpsLocation: String = "",
    val doctorSearchSearchModalGpsDisabledInfoText: String = "",
    val doctorSearchSearchModalGpsDisabledButton: String = "",
    val doctorSearchLocationListItemErrorTitle: String = "",
    val doctorSearchLocationListItemErrorDescription: String = "",
    val doctorSearchLocationListItemErrorButton: String = "",
    val doctorSearchSearchModalErrorNoResults: String = "",
    val showLocationErrorDialog: Boolean = false,
    val showEmptyErrorMessage: Boolean = false
)
