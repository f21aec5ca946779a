/*
 * Carries an event's start and end date and time as strings; any field missing from the input
 * deserializes to null.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.Serializable

@Serializable
internal data class QueoEventDate(
    val endDate: String? = null,
    val endTime: String? = null,
    val startDate: String? = null,
    val startTime: String? = null
)
