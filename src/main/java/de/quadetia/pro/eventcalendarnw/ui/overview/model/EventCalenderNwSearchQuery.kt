/*
 * Search parameters for the overview; offset defaults to zero, the rest to empty strings.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.model

data class EventCalenderNwSearchQuery(
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
)
