/*
 * Holds an event's start and end as separate date and time strings.
 */
package de.quadetia.pro.eventcalendarnw.common

data class EventTimes(
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String,
)
