/*
 * Holds the filter screen's state: three filter snapshots (previous, current and initial), two
 * change flags and the texts shown on screen.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class DoctorSearchFilterUiState(
    val previousFilter: DoctorSearchFilterUIModel = DoctorSearchFilterUIModel(),
    val currentFilter: DoctorSearchFilterUIModel = DoctorSearchFilterUIModel(),
    val initialFilter: DoctorSearchFilterUIModel = DoctorSearchFilterUIModel(),
    val isFilterChanged: Boolean = false,
    val isAnyFilterApplied: Boolean = false,
    val filterConfig: DoctorSearchFilterUiConfig = DoctorSearchFilterUiConfig()
)
