/*
 * Wrapper for the decoded address list; the list stays null when the JSON has no addresses key.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressResponse(

	@SerialName("addresses")
	val addresses: List<Addresses>? = null
)
