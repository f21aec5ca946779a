/*
 * Action-bar event for the back press, carrying a query string; data-class equality compares it.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnBackButtonPressed(val query : String) : DoctorSearchActionBarUiEvents()
