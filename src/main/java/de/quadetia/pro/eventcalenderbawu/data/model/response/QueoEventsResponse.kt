/*
 * Wraps one page of events, with count, limit and offset decoded as strings rather than numbers.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class QueoEventsResponse(
    val count: String?,
    val events: List<QueoEvent>?,
    val limit: String?,
    val offset: String?
)
