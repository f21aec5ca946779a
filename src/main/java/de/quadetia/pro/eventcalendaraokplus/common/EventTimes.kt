/*
 * Holds an event's start and end, each split into date and time strings.
 */
package de.quadetia.pro.eventcalendaraokplus.common

data class EventTimes(
    val startDate: String,
    val startTime: String,
    val endDate: String,
    val endTime: String
)
