/*
 * Serializable response wrapper whose address list is null when input omits it.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val addresses: List<Addresses>? = null
)
