/*
 * Serializable wrapper for an address list; a missing field deserializes to null.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val addresses: List<Addresses>? = null
)
