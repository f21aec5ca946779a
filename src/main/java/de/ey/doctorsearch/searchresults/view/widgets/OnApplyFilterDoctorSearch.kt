/*
 * Filter-list event carrying the applied filters as a string-to-string map.
 */
package de.ey.doctorsearch.searchresults.view.widgets

data class OnApplyFilterDoctorSearch(
    val appliedFilters: Map<String, String>,
) : DoctorSearchListFilterUiEvents()
