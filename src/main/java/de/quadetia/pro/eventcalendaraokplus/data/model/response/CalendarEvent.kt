/*
 * Holds one calendar event decoded from JSON by kotlinx.serialization, with each JSON key mapped
 * to the property of the same name.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an object that lacks any of these keys still
 * decodes. Dates and times stay raw strings, and callers must parse them.
 */
@Serializable
data class CalendarEvent(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("city")
    val city: String? = null,
    @SerialName("endTime")
    val endTime: String? = null,
    @SerialName("imageUrl")
    val imageUrl: String? = null,
    @SerialName("isOnline")
    val isOnline: Boolean? = null,
    @SerialName("postalCode")
    val postalCode: String? = null,
    @SerialName("startDate")
    val startDate: String? = null,
    @SerialName("startTime")
    val startTime: String? = null,
    @SerialName("state")
    val state: Int? = null,
    @SerialName("stateTitle")
    val stateTitle: String? = null,
    @SerialName("streetFull")
    val streetFull: String? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("description")
    val description: String? = null,
)
