/*
 * Immutable snapshot of the location filter's UI state: search text, chosen address, distance
 * selection, modal visibility flags and address search results. The defaults give an empty state
 * with both modals closed.
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel

data class LocationState(
    val searchText: String = "",
    val address: AddressModel? = null,
    val distanceText: String = "",
    val distanceId: String? = null,
    val distanceTextEnabled: Boolean = false,
    val distanceModalVisible: Boolean = false,
    val locationSearchModalVisible: Boolean = false,
    val distanceModel: LocationDistanceModel? = null,
    val addressList: List<AddressModel> = emptyList()
)
