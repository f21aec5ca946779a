package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * Answer of the course address autocomplete: the matching addresses, null when the key is absent.
 */
@Serializable
data class AddressResponse(
    val addresses: List<Addresses>? = null
)
