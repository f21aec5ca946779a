/*
 * Serializable reply to a booking request, carrying only a status string.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.model

import kotlinx.serialization.Serializable

@Serializable
data class CourseBookingResponse(
    val status: String
)
