/*
 * Immutable screen state whose defaults mean no location, no permission, no dialog and not
 * loading.
 */
package de.ey.commons.ui.modal.locationsearch.viewmodel

data class LocationSearchModel(
    val locationZip: String? = null,
    val currentLocation: String? = null,
    val hasLocationPermission: Boolean = false,
    val showLocationErrorDialog: Boolean = false,
    val isLocationLoading: Boolean = false
)
