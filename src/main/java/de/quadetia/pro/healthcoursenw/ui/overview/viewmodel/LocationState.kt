/*
 * Holds the overview screen's location filter state as one immutable value, which the view model
 * replaces with copy on each change and reads address, distance and search text from.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.viewmodel

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel

internal data class LocationState(
    val searchText: String = "",
    val address: AddressModel? = null,
    val distanceModel: LocationDistanceModel? = null,
    val distanceText: String = "",
    val distanceTextEnabled: Boolean = false,
    val distanceModalVisible: Boolean = false,
    val locationSearchModalVisible: Boolean = false,
    val isSearchApplied: Boolean = false,
    val addressList: List<AddressModel> = emptyList()
)
