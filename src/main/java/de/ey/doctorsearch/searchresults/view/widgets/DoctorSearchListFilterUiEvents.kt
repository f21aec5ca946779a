package de.ey.doctorsearch.searchresults.view.widgets

/**
 * sealed class which will define different user interaction events which
 * can be triggered from Doctor list screen.
 */
sealed class DoctorSearchListFilterUiEvents: DoctorSearchResultListUiEvents() {

}
