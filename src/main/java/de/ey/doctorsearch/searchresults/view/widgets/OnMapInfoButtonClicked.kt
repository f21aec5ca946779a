package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On map info button clicked
 * @constructor
 */
object OnMapInfoButtonClicked : DoctorSearchMapUiEvents()
