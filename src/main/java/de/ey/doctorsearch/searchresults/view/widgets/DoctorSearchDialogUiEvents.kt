/*
 * Sealed branch of DoctorSearchResultListUiEvents grouping dialog events, so a when over them can
 * be exhaustive.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchDialogUiEvents : DoctorSearchResultListUiEvents()
