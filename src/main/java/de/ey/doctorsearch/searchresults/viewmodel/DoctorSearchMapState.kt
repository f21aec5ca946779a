/*
 * Four map-related flags, all false by default: location clicked, map view shown, info view shown
 * and user approval.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class DoctorSearchMapState(
    val doctorLocationClicked: Boolean = false,
    val showMapView: Boolean = false,
    val showMapInfoView: Boolean = false,
    val doesUserApproveMapInfoToShow: Boolean = false
)
