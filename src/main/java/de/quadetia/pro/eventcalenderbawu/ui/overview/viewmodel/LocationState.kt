/*
 * Holds location filter state as one immutable value: search text, chosen address and distance,
 * the distance text and its enabled flag, both modals' visibility and the address results.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel

data class LocationState(
    val searchText : String  = "",
    val address: AddressModel? = null,
    val distanceModel : LocationDistanceModel? = null,
    val distanceText: String = "",
    val distanceTextEnabled: Boolean  = false,
    val distanceModalVisible: Boolean  = false,
    val locationSearchModalVisible: Boolean  = false,
    val addressList : List<AddressModel> = emptyList()
)
