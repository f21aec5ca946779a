/*
 * Decodes one page of calendar events with kotlinx.serialization; every field may be null.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EventsResponse(
    val count: String?,
    val events: List<CalendarEvent>?,
    val limit: String?,
    val offset: String?
)
