/*
 * Sealed branch of DoctorSearchResultListUiEvents for action bar events, matched exhaustively in
 * when.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchActionBarUiEvents : DoctorSearchResultListUiEvents()
