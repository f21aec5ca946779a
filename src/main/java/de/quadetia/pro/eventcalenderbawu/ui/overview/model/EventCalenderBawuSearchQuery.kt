/*
 * Holds the paging and filter settings for an event search as an immutable value, so a changed
 * query is built with copy().
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.model

/**
 * With the defaults, a query asks for the first page of ten results with no filters set.
 */
data class EventCalenderBawuSearchQuery(
    val offset: Int = 0,
    val limit: Int = 10,
    val nextPage: Int = 0,
    val distance: String? = null,
    val city: String? = null,
    val postalcode: String? = null,
    val type: List<String> = emptyList(),
    val state: List<String> = emptyList(),
    val days: List<Int> = emptyList(),
    val timeRangeStart: String? = null,
    val timeEnd: String? = null,
    val dateRangeStart: String? = null,
    val dateEnd: String? = null,
)
