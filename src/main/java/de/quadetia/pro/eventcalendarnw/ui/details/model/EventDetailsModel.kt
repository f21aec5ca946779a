/*
 * Holds everything known about one event for its details screen, including its list of DateModel
 * entries and a pill colour from the UI component library.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.model

import de.ey.opencontract.uicomponents.pill.OCPillColor

/**
 * No field has a default, so a caller must supply all twenty-five values.
 */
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
    val bookingUrl: String,
    val name: String,
    val contactDescription: String,
    val priceChip: Boolean,
    val pillTitle: String,
    val pillColor: OCPillColor,
    val isContactDetailsGiven: Boolean,
)
