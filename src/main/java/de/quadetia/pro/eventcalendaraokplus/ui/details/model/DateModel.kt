/*
 * Holds one start and end date and time as four plain strings.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.model

data class DateModel(
    val endDate: String,
    val endTime: String,
    val startDate: String,
    val startTime: String
)
