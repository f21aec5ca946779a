package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On sort filter item clicked
 * @property value String
 * value
 * @constructor
 */
internal data class OnSortFilterItemClicked(val value: String) : DoctorSearchListFilterUiEvents()
