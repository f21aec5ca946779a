package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On inside map clicked
 * @constructor
 */
object OnInsideMapClicked : DoctorSearchMapUiEvents()
