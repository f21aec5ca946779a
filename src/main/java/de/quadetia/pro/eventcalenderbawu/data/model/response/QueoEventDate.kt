/*
 * Holds an event's start and end date and time as nullable strings.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import kotlinx.serialization.Serializable

/**
 * With no defaults, each key is required by default but may be null.
 */
@Serializable
data class QueoEventDate(
    val endDate: String?,
    val endTime: String?,
    val startDate: String?,
    val startTime: String?
)
