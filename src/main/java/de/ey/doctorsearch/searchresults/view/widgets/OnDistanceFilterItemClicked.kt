package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Item clicked event
 * @property value String
 * @constructor
 */
internal data class OnDistanceFilterItemClicked (val value: String) : DoctorSearchListFilterUiEvents()
