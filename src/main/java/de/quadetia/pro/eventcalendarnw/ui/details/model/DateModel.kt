/*
 * Immutable holder of one start and end date-time pair, all as strings.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.model

data class DateModel(
    val endDate: String,
    val endTime: String,
    val startDate: String,
    val startTime: String
)
