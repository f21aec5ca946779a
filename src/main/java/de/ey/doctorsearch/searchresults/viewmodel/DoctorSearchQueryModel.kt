/*
 * Holds the search text, location, type and type key, each empty by default.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class DoctorSearchQueryModel(
    val searchQuery: String = "",
    val searchQueryLocation: String = "",
    val searchQueryType: String = "",
    val searchQueryTypeKey: String = ""
)
