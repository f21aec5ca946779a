/*
 * Holds the details of one event as decoded by kotlinx.serialization, with its dates, times and
 * location kept as raw strings rather than parsed values.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so a JSON null for any field decodes without failing.
 */
@Serializable
data class QueoEventDetailResponse(
    val city: String?,
    val contactName: String?,
    val dates: List<QueoEventDate>?,
    val description: String?,
    val endTime: String?,
    val id: Int?,
    val imageUrl: String?,
    val isOnline: Boolean?,
    val postalCode: String?,
    val providerName: String?,
    val startDate: String?,
    val startTime: String?,
    val state: Int?,
    val stateTitle: String?,
    val streetFull: String?,
    val title: String?
)
