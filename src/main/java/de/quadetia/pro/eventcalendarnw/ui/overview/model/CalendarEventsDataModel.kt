/*
 * Groups a list of calendar events with offset, distance, city and postal code; nextPageAvailable
 * defaults to true.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.model

data class CalendarEventsDataModel(
    val events: List<CalendarEvent>,
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
    val nextPageAvailable: Boolean = true
)
