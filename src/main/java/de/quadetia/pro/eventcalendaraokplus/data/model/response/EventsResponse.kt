/*
 * Holds one decoded page of calendar events; count, limit and offset arrive as nullable strings.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EventsResponse(
    val count: String?,
    val events: List<CalendarEvent>?,
    val limit: String?,
    val offset: String?
)
