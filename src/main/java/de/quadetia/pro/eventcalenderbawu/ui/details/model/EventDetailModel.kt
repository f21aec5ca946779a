/*
 * Carries one event's display data as immutable values: flat start fields, a list of DateModel
 * ranges, and an OCPillColor.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.model

import de.ey.opencontract.uicomponents.pill.OCPillColor

/**
 * No check here ties startDate to any entry in dates.
 */
data class EventDetailModel(
    val city: String,
    val contactName: String,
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
    val pillColor: OCPillColor
)
