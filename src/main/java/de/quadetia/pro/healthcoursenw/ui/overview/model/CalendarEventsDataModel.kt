/*
 * Bundles a list of calendar events with their offset, distance and location values;
 * nextPageAvailable defaults to true.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.model

data class CalendarEventsDataModel(
    val events: List<CalendarEvent>,
    val offset: Int = 0,
    val distance: String = "",
    val city: String = "",
    val postalCode: String = "",
    val nextPageAvailable: Boolean = true
)
