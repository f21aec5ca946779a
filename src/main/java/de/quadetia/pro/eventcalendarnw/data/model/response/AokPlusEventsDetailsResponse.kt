/*
 * Holds the details of a single event, such as location, contact, schedule, dates, image and
 * booking link, as a kotlinx.serialization data class, so a serialized payload can be decoded
 * straight into it.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any key is absent, and callers must
 * null-check each field. The Boolean? flags isOnline and priceChip can each be true, false or
 * null.
 */
@Serializable
internal data class AokPlusEventsDetailsResponse(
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
    val name: String? = null,
    val contactDescription: String? = null,
    val priceChip: Boolean? = null
)
