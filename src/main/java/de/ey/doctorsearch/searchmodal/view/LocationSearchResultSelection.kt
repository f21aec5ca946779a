/*
 * Acts as a no-argument function that, when invoked, hands the wrapped location result's name to
 * the selection callback.
 */
package de.ey.doctorsearch.searchmodal.view

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.LocationResult

internal class LocationSearchResultSelection(
    private val onLocationSelected: (String) -> Unit,
    private val locationResult: LocationResult
) : () -> Unit {
    override fun invoke() {
        onLocationSelected(locationResult.locationName)
    }
}
