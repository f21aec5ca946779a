/*
 * Immutable holder for one course's details: contact, address, timing, provider and booking
 * fields, plus a list of DateModel entries for its dates.
 */
package de.quadetia.pro.healthcoursenw.ui.details.model

/**
 * As a data class, equality and copy cover every field, including the whole dates list.
 */
data class CourseDetailsModel(
    val city: String,
    val contactName: String,
    val contactEmail: String,
    val contactNumber: String,
    val dates: List<DateModel>,
    val description: String,
    val endTime: String,
    val id: Int,
    val imageUrl: String,
    val isOnline: Boolean,
    val postalCode: String,
    val providerName: String,
    val startDate: String,
    val startTime: String,
    val state: Int,
    val stateTitle: String,
    val streetFull: String,
    val title: String,
    val bookingUrl: String
)
