/*
 * Filter event that reports the open state of the accordion section at index.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnAccordionIndexChanged (
    val isOpen: Boolean,
    val index: Int
): DoctorSearchFilterUiEvents()
