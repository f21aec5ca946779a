/*
 * Holds a course booking's personal, address and contact details plus a free-text note as a
 * serializable request body.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.request

import kotlinx.serialization.Serializable

/**
 * Fields left at their empty-string default are omitted on encoding unless the Json instance
 * enables encodeDefaults.
 */
@Serializable
data class CourseBookingPostRequest(
    val bookingLastName: String = "",
    val bookingFirstName: String = "",
    val bookingGender: String = "",
    val bookingBirthDate: String = "",
    val bookingCity: String = "",
    val bookingPostcode: String = "",
    val bookingStreet: String = "",
    val bookingStreetNumber: String = "",
    val bookingEmail: String = "",
    val bookingPhone: String = "",
    val bookingKvnr: String = "",
    val note: String = "",
)
