package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On sort filter toggle
 * @property filterOpen Boolean
 * filter open
 * @constructor
 */
internal data class OnSortFilterToggle(val filterOpen: Boolean) : DoctorSearchListFilterUiEvents()
