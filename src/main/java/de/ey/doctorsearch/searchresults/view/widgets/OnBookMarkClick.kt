/*
 * Card event for a bookmark tap, giving the doctor id and whether it came from a map card.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnBookMarkClick(
    val isMapCard : Boolean,
    val doctorId : Int
) : DoctorSearchCardUiEvents()
