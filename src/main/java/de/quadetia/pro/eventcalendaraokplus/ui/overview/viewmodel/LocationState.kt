/*
 * Holds the location filter and address-search state for the overview as one immutable value that
 * the view model replaces with copies. When address or distanceModel is null, fetchEvents sends
 * empty strings for those filters.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel

data class LocationState(
    val searchText: String = "",
    val address: AddressModel? = null,
    val distanceModel: LocationDistanceModel? = null,
    val distanceText: String = "",
    val distanceTextEnabled: Boolean = false,
    val distanceModalVisible: Boolean = false,
    val locationSearchModalVisible: Boolean = false,
    val isSearchApplied: Boolean = false,
    val addressList: List<AddressModel> = emptyList(),
    val showEmptyErrorMessage: Boolean = false
)
