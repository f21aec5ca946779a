package de.ey.doctorsearch.searchresults.viewmodel

/**
 * Apply filter action
 * contains the applied filter params
 */
data class DismissWithApplyFilterAction(val appliedFilters: Map<String, String>) :
    DoctorSearchFilterNavigationEvents()
