/*
 * Holds an event's start and end as optional date and time strings, each defaulting to null when
 * missing from the serialized data.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class QueoEventDate(
    val endDate: String? = null,
    val endTime: String? = null,
    val startDate: String? = null,
    val startTime: String? = null
)
