/*
 * Carries one event as decoded by kotlinx.serialization, keeping dates and times as unparsed
 * strings alongside optional location, online flag and state.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent.
 */
@Serializable
data class QueoEvent(
    val id: Int? = null,
    val city: String? = null,
    val endTime: String? = null,
    val imageUrl: String? = null,
    val isOnline: Boolean? = null,
    val postalCode: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val startTime: String? = null,
    val state: Int? = null,
    val stateTitle: String? = null,
    val streetFull: String? = null,
    val title: String? = null,
)
