/*
 * Sealed branch of the list events; its subclasses must stay in this package and module.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchCardUiEvents : DoctorSearchResultListUiEvents()
