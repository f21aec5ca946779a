package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On toggle filter state
 * @property show Boolean
 * show
 * @constructor
 */
internal data class OnToggleFilterState(val show: Boolean = true) : DoctorSearchResultListUiEvents()
