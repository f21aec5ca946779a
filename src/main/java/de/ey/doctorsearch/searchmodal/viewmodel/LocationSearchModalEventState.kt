/*
 * Closed set of location search modal states: loading, success with location results, a failure
 * message, a too-short query, and launch, so a `when` over it needs no else branch.
 */
package de.ey.doctorsearch.searchmodal.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.LocationResult

sealed class LocationSearchModalEventState {
    object Loading : LocationSearchModalEventState()
    data class Success(val doctorResults: List<LocationResult>) : LocationSearchModalEventState()
    data class Failure(val error: String) : LocationSearchModalEventState()
    object LocationSearchQueryLengthInsufficient : LocationSearchModalEventState()
    object Launch: LocationSearchModalEventState()
}
