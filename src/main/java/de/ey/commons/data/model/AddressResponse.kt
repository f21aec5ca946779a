/*
 * Serializable response wrapping an optional address list that defaults to null.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(
    val addresses: List<Addresses>? = null

)
