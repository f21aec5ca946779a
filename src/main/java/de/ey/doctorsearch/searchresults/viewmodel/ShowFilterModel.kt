/*
 * Carries two boolean display flags, both false by default, so an instance can be built without
 * arguments.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class ShowFilterModel(
    val showFilterModal: Boolean = false,
    val newFilterEnabled: Boolean = false,
)
