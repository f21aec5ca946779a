package de.quadetia.pro.healthcoursenw.data.model.response

import kotlinx.serialization.Serializable

// Detailed course response
@Serializable
internal data class NwCourseDetailsResponse(
    val city: String? = null,
    val contactName: String? = null,
    val contactEmail: String? = null,
    val contactNumber: String? = null,
    val dates: List<QueoCourseDate>? = null,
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
    val bookingUrl: String? = null
)
