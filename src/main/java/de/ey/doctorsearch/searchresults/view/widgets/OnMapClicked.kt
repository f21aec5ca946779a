package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On map clicked
 * @property currentId Int
 * current id
 * @constructor
 */
internal data class OnMapClicked(val currentId:Int) : DoctorSearchMapUiEvents()
