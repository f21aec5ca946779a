package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Reset filter state
 * @constructor
 */
internal object ResetFilterState : DoctorSearchListUiEvents()
