/*
 * Carries the title and body text for the event info screen.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.model

data class EventDetailsInfoUIConfig(
    val bookingTitle: String = "",
    val bookingText: String = "",
)
