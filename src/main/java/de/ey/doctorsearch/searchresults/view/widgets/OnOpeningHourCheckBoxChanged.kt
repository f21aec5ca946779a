package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On opening hour check box changed
 * @property key String
 * key
 * @constructor
 */
data class OnOpeningHourCheckBoxChanged(val key: String) : DoctorSearchFilterUiEvents()
