/*
 * Holds the heading and body text for the event booking info screen; both default to empty.
 */
package de.quadetia.pro.eventcalendarnw.ui.info.model

data class EventDetailsInfoUIConfig(
    val bookingTitle:String = "",
    val bookingText:String = "")
