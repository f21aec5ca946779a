/*
 * Action-bar event for the close button, carrying a query string; equality compares it.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnCloseButtonClicked(val query: String): DoctorSearchActionBarUiEvents()
