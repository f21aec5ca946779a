/*
 * One course event decoded from JSON by kotlinx.serialization, with every field nullable.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when a key is missing, and dates and times stay as unparsed
 * strings.
 */
@Serializable
data class CalendarCourse(
    val id: Int? = null,
    val city: String? = null,
    val endTime: String? = null,
    val imageUrl: String? = null,
    val isOnline: Boolean? = null,
    val postalCode: String? = null,
    val startDate: String? = null,
    val startTime: String? = null,
    val state: Int? = null,
    val stateTitle: String? = null,
    val streetFull: String? = null,
    val title: String? = null,
    val description: String? = null
)
