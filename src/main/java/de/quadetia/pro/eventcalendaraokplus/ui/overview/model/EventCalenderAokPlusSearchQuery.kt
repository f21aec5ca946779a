/*
 * Groups the paging offset and location filter values used for an event search.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.model

data class EventCalenderAokPlusSearchQuery(
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
)
