/*
 * Holds one start-to-end date range as unformatted date and time strings.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.model

data class DateModel(
    val endDate: String,
    val endTime: String,
    val startDate: String,
    val startTime: String
)
