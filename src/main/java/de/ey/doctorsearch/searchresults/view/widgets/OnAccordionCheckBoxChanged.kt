/*
 * Filter event that names a checkbox key under its parent accordion key.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnAccordionCheckBoxChanged(
    val parentKey: String,
    val key: String
) : DoctorSearchFilterUiEvents()
