/*
 * Sealed branch grouping snackbar events under the DoctorSearchResultListUiEvents hierarchy.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchSnackBarEvents : DoctorSearchResultListUiEvents() {

}
