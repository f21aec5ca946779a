/*
 * Carries one event's details as decoded by kotlinx.serialization, keeping dates, times, location,
 * contact and booking data as received.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the generated serializer treats each key as optional and
 * decodes a missing key to null instead of failing.
 */
@Serializable
data class AokPlusEventsDetailsResponse(
    val city: String? = null,
    val contactName: String? = null,
    val contactEmail: String? = null,
    val contactNumber: String? = null,
    val dates: List<QueoEventDate>? = null,
    val description: String? = null,
    val endTime: String? = null,
    val id: Int? = null,
    val imageUrl: String? = null,
    val isOnline: Boolean? = null,
    val postalCode: String? = null,
    val providerName: String? = null,
    val startDate: String? = null,
    val startTime: String? = null,
    val state: Int? = null,
    val stateTitle: String? = null,
    val streetFull: String? = null,
    val title: String? = null,
    val bookingUrl: String? = null,
)
