/*
 * Describes one decoded address entry; each field is nullable and defaults to null, so any absent
 * key still decodes.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property name, so the JSON keys are exactly the Kotlin names.
 */
@Serializable
data class Addresses(

	@SerialName("billingAddress")
	val billingAddress: Boolean? = null,

	@SerialName("defaultAddress")
	val defaultAddress: Boolean? = null,

	@SerialName("postalCode")
	val postalCode: String? = null,

	@SerialName("shippingAddress")
	val shippingAddress: Boolean? = null,

	@SerialName("town")
	val town: String? = null,

	@SerialName("visibleInAddressBook")
	val visibleInAddressBook: Boolean? = null
)
