/*
 * One calendar event in the overview; every field has a default (-1 for id and state, empty
 * strings, false for isOnline), so an instance builds with no arguments.
 */
package de.quadetia.pro.eventcalendarnw.ui.overview.model

data class CalendarEvent(
    val id: Int = -1,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val state: Int = -1,
    val stateTitle: String = "",
    val streetFull: String = "",
    val city: String = "",
    val postalCode: String = "",

    val startTime: String = "",
    val endTime: String = "",
    val startDate: String = "",
    val isOnline: Boolean = false,
)
