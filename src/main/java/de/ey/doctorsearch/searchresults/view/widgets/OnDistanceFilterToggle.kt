package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On distance filter toggle
 * @property filterOpen Boolean
 * filter open
 * @constructor
 */
internal data class OnDistanceFilterToggle(val filterOpen: Boolean) : DoctorSearchListFilterUiEvents()
