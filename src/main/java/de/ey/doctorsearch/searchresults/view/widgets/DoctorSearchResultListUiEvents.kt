/*
 * Sealed root shared by list, map, snackbar and filter events and FabIconClick.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchResultListUiEvents {

}
