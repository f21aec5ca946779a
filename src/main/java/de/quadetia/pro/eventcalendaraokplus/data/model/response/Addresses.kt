/*
 * One serialized address entry with postal code, town and role flags; every field is null when
 * input omits it.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Addresses(
    val billingAddress: Boolean? = null,
    val defaultAddress: Boolean? = null,
    val postalCode: String? = null,
    val shippingAddress: Boolean? = null,
    val town: String? = null,
    val visibleInAddressBook: Boolean? = null
)
