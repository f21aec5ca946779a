package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On doctor card click
 * @property docId Int
 * doc id
 * @property lang String
 * lang
 * @property isFromMap Boolean
 * is from map
 * @constructor
 */
data class OnDoctorCardClick(val docId: Int, val lang: String = "de", val isFromMap: Boolean = true) :
    DoctorSearchCardUiEvents()
