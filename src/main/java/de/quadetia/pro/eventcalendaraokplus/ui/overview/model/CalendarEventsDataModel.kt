/*
 * Bundles a list of events with its paging offset, location filter values and a next-page flag
 * that defaults to true.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.model

data class CalendarEventsDataModel(
    val events: List<CalendarEvent>,
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
    val nextPageAvailable: Boolean = true
)
