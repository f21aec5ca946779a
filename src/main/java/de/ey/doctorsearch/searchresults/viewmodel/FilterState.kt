/*
 * Wraps an optional filter model, which is null by default.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class FilterState(
    val filter: DoctorSearchFilterUIModel? = null,
)
