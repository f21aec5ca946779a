/*
 * Pairs a key string with a value string, both defaulting to empty.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class SearchResultSortItem(
    val key: String = "",
    val value: String = ""
)
