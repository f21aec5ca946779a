package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.Serializable

/**
 * Pro Calendar's Event DTO
 * @param id is the event's id
 * @param city is the event's city name
 * @param endTime is the event's end time
 * @param imageUrl is the event's picture's url
 * @param isOnline is true if the event is online
 * @param postalCode is the event's postal code
 * @param startDate is the first/start date of the event
 * @param startTime is the event's start time
 * @param state is a numeric value of the event's state
 * @param stateTitle is a textual title of the event's state
 * @param streetFull is the event places address (street, number, etc...)
 * @param title is the event's title
 * @param description is the event's description
 */
@Serializable
data class CalendarEvent(
    val id: Int? = null,
    val city: String? = null,
    val endTime: String? = null,
    val imageUrl: String? = null,
    val isOnline: Boolean? = null,
    val postalCode: String? = null,
    val startDate: String? = null,
    val startTime: String? = null,
    val state: Int? = null,
    val stateTitle: String? = null,
    val streetFull: String? = null,
    val title: String? = null,
    val description: String? = null
)
