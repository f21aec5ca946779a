/*
 * Holds one event's details with no defaults, so every field must be supplied. The dates list
 * holds DateModel entries, while startDate, startTime and endTime are also kept as separate
 * top-level strings.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.model

data class EventDetailsModel(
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
